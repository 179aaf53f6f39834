package ahmad.smart.pl;

import ahmad.smart.pl.league.Table;
import ahmad.smart.pl.match.Match;
import ahmad.smart.pl.player.PlayerSort;
import ahmad.smart.pl.team_detail.TeamDetail;

import android.util.Log;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Scrapes match, table and player pages with Jsoup and writes the results as maps into Firestore
 * under collection(language)/country/leagueName. Every method catches all exceptions and only
 * logs them.
 */
public class HandleData {

    /**
     * Static, so it is shared by every HandleData instance. getTeamDetail is the one method here
     * that writes it: it clears the list and then appends one entry per parsed row.
     */
    public static List<TeamDetail> teamDetailList = new ArrayList<>();

    /**
     * Walks the list items of the match goals block. Each li is expected to hold three spans: a
     * player on one side, the score, and a player on the other side. A span with blank text leaves
     * that player field unset. The built list is only printed and is neither returned nor stored.
     */
    public void getMatchDetail(String url) {
        try {
            Elements elem = Jsoup.connect("https://int.soccerway.com/matches/2021/12/04/england/premier-league/west-ham-united-fc/chelsea-football-club/3517199/").userAgent(PLActivity.USER_AGENT).get().getElementById("page_match_1_block_match_goals_19").selectFirst("ul").select("li");

            Log.d("MatchDetail", "Begin: ");
            List<MatchDetail> matchDetailList = new ArrayList<>();


            for (int j = 0; j < elem.size(); j++) {

                System.out.println(j + " :");
                System.out.println(elem.get(j).outerHtml());
                MatchDetail matchDetail = new MatchDetail();
                Element player1 = elem.get(j).select("span").get(0);
                if (!player1.text().trim().equalsIgnoreCase("")) {
                    // player1 takes the anchor's inner HTML, but player2 below takes its text.
                    // Entities or markup inside the link therefore survive on this side only.
                    matchDetail.player1 = player1.select("a").first().html();
                    System.out.println(j + " matchDetail.player1 " + matchDetail.player1);
                }
                matchDetail.score = elem.get(j).select("span").get(1).text().trim();
                Element player2 = elem.get(j).select("span").get(2);
                if (!player2.text().trim().equalsIgnoreCase("")) {
                    matchDetail.player2 = player2.select("a").first().text();
                    System.out.println(j + " mathDetail.player2 " + matchDetail.player2);

                }

                matchDetailList.add(matchDetail);
            }

            System.out.println("MatchDetail: " + "\n" + matchDetailList);


        } catch (Exception e) {
            Log.d("MatchDetail", "getMatchDetail: ");
            e.printStackTrace();

        }
    }

    /**
     * Fetches the page at url and turns each row of its first "matches" table body into a
     * TeamDetail in teamDetailList. The row's status, timestamp and cells 1 to 4 supply the state,
     * time, competition title, both team names and the result.
     */
    public void getTeamDetail(String url) {

        try {
            Document doc = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).get();
            Elements table = doc.getElementsByClass("matches   ").first().select("tbody").first().select("tr");

            // The clear happens only after the fetch and the table lookup succeed. If either of
            // those throws, the previous list stays as it was.
            teamDetailList.clear();

            for (int j = 0; j < table.size(); j++) {
                // Each row has its own try, so a row that fails is logged and skipped and the loop
                // continues. A row can fail on a missing timestamp or on too few cells.
                try {
                    Element h = table.get(j);
                    TeamDetail teamDetail = new TeamDetail();
                    String state = h.attr("data-status");
                    System.out.println("state: " + state);
                    // Status text maps to one letter: Playing is P, Fixture is S, Played is F and
                    // Postponed is D. Any other status leaves state as the object was constructed,
                    // because this code never assigns it.
                    if (state.trim().equalsIgnoreCase("Playing"))
                        teamDetail.state = "P";
                    else if (state.trim().equalsIgnoreCase("Fixture"))
                        teamDetail.state = "S";
                    else if (state.trim().equalsIgnoreCase("Played"))
                        teamDetail.state = "F";
                    else if (state.trim().equalsIgnoreCase("Postponed"))
                        teamDetail.state = "D";


                    // data-timestamp must parse as a long. A missing or empty attribute throws
                    // NumberFormatException, and the row is then skipped.
                    teamDetail.time = Long.parseLong(h.attr("data-timestamp"));


                    Elements e = h.select("td");

                    teamDetail.competition = e.select("td").get(1).select("a").first().attr("title");
                    teamDetail.team_a = e.select("td").get(2).text();
                    teamDetail.result = e.select("td").get(3).text();
                    teamDetail.team_b = e.select("td").get(4).text();
                    // rank comes from the row index, not from the position in the list. If the row
                    // at index 1 fails, the list holds ranks 1 and 3.
                    teamDetail.rank = j + 1;
                    System.err.println("Team Detail :- " + teamDetail.toString());
                    teamDetailList.add(teamDetail);

                } catch (Exception e) {
                    System.err.println("getTeamDetail");
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            System.err.println("getPlayers");
            e.printStackTrace();
        }

    }

    /**
     * Downloads the scorers JSON and reads one PlayerSort per row of the embedded table. It stores
     * them as a map keyed by rank in the document season + "_players".
     */
    public void getPlayers(DocumentReference root, String language, String country, String leagueName, String season, int competitionId, String playersUrl) {

        String url;
        // playersUrl is appended directly after the language prefix, so it must supply the rest of
        // the host and the path.
        url = "https://" + PLActivity.siteLang + playersUrl;
        System.out.println("URL Players: " + leagueName + " " + url);
        try {
            Map<String, PlayerSort> mapScorers = new HashMap<>();
            // ignoreContentType is needed because the body is JSON, and Jsoup rejects non-HTML
            // content types by default. execute() returns the raw response without parsing it.
            Connection.Response resp = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).ignoreContentType(true).execute();
            JsonResponse jsonResponse = new Gson().fromJson(resp.body(), JsonResponse.class);
            // Only the first command's parameters.content is used, and it is parsed as HTML. An
            // empty commands list or a missing first table throws, and nothing is written.
            Document playersDoc = Jsoup.parse(jsonResponse.commands.get(0).parameters.content);

            Elements elements = playersDoc.select("table").first().select("tbody").first().select("tr");

            for (int j = 0; j < elements.size(); j++) {

                Element tds = elements.get(j);
                Elements e = tds.select("td");
                PlayerSort info = new PlayerSort();
                // Column order is: 0 player link text, 1 team link with its title and logo img, 2
                // goals, 3 penalties, 4 first goals.
                info.playerName = e.select("td").get(0).select("a").text();
                info.teamName = e.select("td").get(1).select("a").attr("title");
                info.teamLogoIdUrl = e.select("td").get(1).select("a").select("img").attr("src");

                info.goals = e.select("td").get(2).text();
                info.penalties = e.select("td").get(3).text();
                info.firstGoals = e.select("td").get(4).text();
                // This joins the three arguments with spaces. For example, country "a", leagueName
                // "b" and season "c" give "a b c".
                info.leagueName = country + " " + leagueName + " " + season;
                info.rank = j + 1;
                // Keys are the rank as a string, such as "1" and "2", because Firestore map field
                // names are strings.
                mapScorers.put("" + info.rank, info);


            }

            // The write happens only when at least one row was parsed. With an empty table, the
            // stored document keeps its old content.
            if (mapScorers.size() > 0) {
                // The delete is issued before the set. Neither returned Task is awaited here.
                root.collection(language).document(country).collection(leagueName).document(season + "_players").delete();
                root.collection(language).document(country).collection(leagueName).document(season + "_players").set(mapScorers, SetOptions.merge());
            }
        } catch (Exception e) {
            System.err.println("getPlayers");
            e.printStackTrace();
        }
    }

    /**
     * Reads the league table from the JSON endpoint into Table objects keyed by rank. It stores
     * them in the document named by season.
     */
    public void getTable(DocumentReference root, String language, String country, String leagueName, String season) {

        String url;
        System.out.println("----------------------");
        // The host prefix here comes from language, while getPlayers takes it from
        // PLActivity.siteLang.
        url = "https://" + language + Constants.plTableUrl;
        System.out.println("URL : " + url);
        try {
            Connection.Response resp = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).ignoreContentType(true).execute();
            JsonResponse jsonResponse = new Gson().fromJson(resp.body(), JsonResponse.class);
            Document leagueDoc = Jsoup.parse(jsonResponse.commands.get(0).parameters.content);


            Elements table = leagueDoc.select("table").first().select("tbody").first().select("tr");

            System.out.println("---------------------- " + table.size());

            Map<String, Table> mapLeagueSort = new HashMap<>();
            for (int j = 0; j < table.size(); j++) {
                Element l = table.get(j);

                Elements e = l.select("td");


                Table leagueSort = new Table();
                leagueSort.id = l.attr("data-team_id");
                leagueSort.leagueName = "";
                // The first cell must be a number. Any row with non-numeric rank text throws,
                // which aborts the whole table, so nothing is written.
                leagueSort.rank = Long.parseLong(e.select("td").get(0).text().trim());
                // Here all_rank simply repeats rank. In getGroups, all_rank is instead a running
                // counter across all groups.
                leagueSort.all_rank = leagueSort.rank;

                // The arrow comes from the movement icon's src. A name containing "plus" gives ↑
                // and one containing "min" gives ↓. Otherwise dir is not assigned. The two checks
                // are independent, so a src containing both words ends up as ↓.
                String dir = e.select("td").get(1).select("img").attr("src");
                if (dir.contains("plus"))
                    leagueSort.dir = "↑";
                if (dir.contains("min"))
                    leagueSort.dir = "↓";
                // The logo URL is built from the row's data-team_id attribute, not from anything
                // inside the cells.
                leagueSort.teamLogoIdUrl = "https://secure.cache.images.core.optasports.com/soccer/teams/150x150/" + leagueSort.id + ".png";

                leagueSort.teamName = e.select("td").get(2).text().trim();
                // The team href is relative, so the scheme, siteLang and host are prepended to it.
                leagueSort.teamUrl = "https://" + PLActivity.siteLang + ".soccerway.com" + e.select("td").get(2).select("a").attr("href");

                // Cells 3 to 10 are, in order: matches played, won, drawn, lost, goals for, goals
                // against, goal difference and points. They are kept as trimmed strings.
                leagueSort.totalMP = e.select("td").get(3).text().trim();
                leagueSort.totalWon = e.select("td").get(4).text().trim();
                leagueSort.totalEqual = e.select("td").get(5).text().trim();
                leagueSort.totalLost = e.select("td").get(6).text().trim();
                leagueSort.totalGF = e.select("td").get(7).text().trim();
                leagueSort.totalGA = e.select("td").get(8).text().trim();
                leagueSort.totalGD = e.select("td").get(9).text().trim();
                leagueSort.points = e.select("td").get(10).text().trim();

                // Two rows with the same rank text share one key, so only the later row survives.
                mapLeagueSort.put("" + leagueSort.rank, leagueSort);
            }


            System.out.println("---------------------- mapLeagueSort.size " + mapLeagueSort.size());

            if (mapLeagueSort.size() > 0) {
                System.err.println("leagueName :" + leagueName + " Size " + mapLeagueSort.size());
                root.collection(language).document(country).collection(leagueName).document(season).delete();
                root.collection(language).document(country).collection(leagueName).document(season).set(mapLeagueSort, SetOptions.merge());
            }

        } catch (Exception e) {
            System.out.println("---------------------- end");
            System.err.println("getLeague");
            e.printStackTrace();
        }


    }

    /**
     * Returns the absolute href of the first link inside the "current expanded" entry of the first
     * "level-2 expanded" block. It returns an empty string if any step fails, including a missing
     * element, because that throws and is caught.
     */
    public String getMatchesUrl(String url) {

        String ret = "";
        try {
            Document doc = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).get();

            System.err.println(doc.getElementsByClass("level-2 expanded").first().html());
            Element fm = doc.getElementsByClass("level-2 expanded").first().getElementsByClass("current expanded").first().selectFirst("a");

            // abs:href resolves the link against the page's base URI, so a relative link comes
            // back as a full URL.
            ret = fm.attr("abs:href");

            System.err.println("getMatchesUrl level-2 expanded : " + ret);

        } catch (Exception e) {
            System.err.println("getMatchesUrl");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads every row of the plain and aggregate match tables on the page into Match objects. It
     * numbers them with one counter across all tables and stores them in the document season +
     * "_matches".
     */
    public void getMatches(DocumentReference root, String language, String country, String leagueName, String season, String type, String url) {

        System.err.println("matches url " + url);
        System.err.println("language " + language);
        System.err.println("country " + country);
        System.err.println("leagueName " + leagueName);
        System.err.println("season " + season);
        System.err.println("type " + type);

        try {
            System.out.println("URL ");
            Document doc = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).get();
            System.out.println("getMatches");
            System.out.println(url);

            Elements elements = doc.getElementsByClass("matches   ");

            // Tables of class "matches   " come first and aggregate tables are appended after
            // them. If no plain table exists, the aggregate tables are used alone.
            if (!elements.isEmpty())
                elements.addAll(doc.getElementsByClass("matches   aggregates"));
            else
                elements = doc.getElementsByClass("matches   aggregates");
            Map<String, Match> mapMatches = new HashMap<>();

            int cc = 1;
            for (int i = 0; i < elements.size(); i++) {
                Element table = elements.get(i).select("tbody").first();
                Elements tr = table.select("tr");
                for (int j = 0; j < tr.size(); j++) {

                    Element h = tr.get(j);
                    String classN = h.attr("class").trim();
                    // Rows with these class names carry no match data and are skipped without
                    // using up a rank number.
                    if (classN.equalsIgnoreCase("no-date-repetition-new") || classN.equalsIgnoreCase("no-date-repetition-new live-now"))
                        continue;

                    else {
                        // aggregate rows carry no timestamp or status, only teams and result
                        if (classN.equalsIgnoreCase("even aggr-even aggr") || classN.equalsIgnoreCase("odd aggr-odd aggr")) {
                            // Team names come from the link text here, falling back to the whole
                            // cell text when the link text is empty. There is no timestamp, state,
                            // day or url on these rows.
                            Match match = new Match();
                            match.team_a = h.select("td").get(1).select("a").text();
                            if (match.team_a.isEmpty() || match.team_a == null)
                                match.team_a = h.select("td").get(1).text();
                            match.result = h.select("td").get(2).text();
                            match.team_b = h.select("td").get(3).select("a").text();
                            if (match.team_b.isEmpty() || match.team_b == null)
                                match.team_b = h.select("td").get(3).text();

                            match.team_a_num = h.select("td").get(1).select("a").attr("href");
                            System.out.println("Teamm "+ match.team_a_num);
                            // The team number is the last path segment of the href. For example,
                            // "/a/b/123/" splits to ["", "a", "b", "123"], because split drops
                            // trailing empty strings, so the result is "123". An empty href gives
                            // "".
                            String[] w = match.team_a_num.split("/");
                            match.team_a_num = w[w.length - 1];

                            match.team_b_num = h.select("td").get(3).select("a").attr("href");
                            String[] w2 = match.team_b_num.split("/");
                            match.team_b_num = w2[w2.length - 1];

                            match.rank = cc;

                            mapMatches.put("" + match.rank, match);
                            cc++;
                            continue;
                        }


                        System.err.println(" ------- ");

                        System.err.println(h.outerHtml());
                        // A non-aggregate row without a numeric data-timestamp throws here. There
                        // is no per-row catch, so the whole page aborts and nothing is written.
                        long timestamp = Long.parseLong(h.attr("data-timestamp"));


                        Match match = new Match();
                        match.day = h.select("td").get(0).select("div").text();
                        String state = h.attr("data-status");
                        System.out.println("state: " + state);
                        if (state.trim().equalsIgnoreCase("Playing"))
                            match.state = "P";
                        else if (state.trim().equalsIgnoreCase("Fixture"))
                            match.state = "S";
                        else if (state.trim().equalsIgnoreCase("Played"))
                            match.state = "F";
                        else if (state.trim().equalsIgnoreCase("Postponed"))
                            match.state = "D";

                        match.time = timestamp;
                        // Plain rows take team names from the link's title attribute. Aggregate
                        // rows use the link text instead, and both fall back to the cell text.
                        match.team_a = h.select("td").get(1).select("a").attr("title");
                        if (match.team_a.isEmpty() || match.team_a == null)
                            match.team_a = h.select("td").get(1).text();
                        match.result = h.select("td").get(2).select("a").select("span").text();

                        match.url = ".soccerway.com" + h.select("td").get(2).select("a").attr("href");
                        Log.d("soccerway.com", match.url);

                        match.team_b = h.select("td").get(3).select("a").attr("title");
                        if (match.team_b.isEmpty() || match.team_b == null)
                            match.team_b = h.select("td").get(3).text();


                        match.rank = cc;

                        match.team_a_num = h.select("td").get(1).select("a").attr("href");
                        System.out.println("Teamm "+ match.team_a_num);
                        String[] w = match.team_a_num.split("/");
                        match.team_a_num = w[w.length - 1];

                        match.team_b_num = h.select("td").get(3).select("a").attr("href");
                        String[] w2 = match.team_b_num.split("/");
                        match.team_b_num = w2[w2.length - 1];

                        mapMatches.put("" + match.rank, match);
                        cc++;

                    }
                }


            }
            
            System.err.println(leagueName + " mapMatches.size " + mapMatches.size());
            // The delete is issued before the set, as in getTable. A page that yields no rows
            // leaves the stored matches untouched.
            if (mapMatches.size() > 0) {
                root.collection(language).document(country).collection(leagueName).document(season + "_matches").delete();
                root.collection(language).document(country).collection(leagueName).document(season + "_matches").set(mapMatches, SetOptions.merge());
            }


        } catch (Exception e) {
            System.err.println(leagueName + " getMatches");
            e.printStackTrace();
        }

    }

    /**
     * Reads the match rows of grouped tables into Match objects. It numbers them with one counter
     * across all groups and stores them in the document season + "_matches", the same document
     * getMatches writes.
     */
    public void getMatchesGrouped(DocumentReference root, String language, String country, String leagueName, String season, String type, String url) {
        System.err.println("--------------------");
        System.err.println("url " + url);
        System.err.println("language " + language);
        System.err.println("country " + country);
        System.err.println("leagueName " + leagueName);
        System.err.println("season " + season);
        System.err.println("type " + type);
        try {

            Document doc = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).get();

            Elements elements = doc.getElementsByClass("matches  grouped ");

            Map<String, Match> mapMatches = new HashMap<>();

            // rank numbering runs on across all grouped tables, as the page lists them
            int cc = 1;
            for (int i = 0; i < elements.size(); i++) {
                Element table = elements.get(i).select("tbody").first();
                Elements tr = table.select("tr");
                for (int j = 0; j < tr.size(); j++) {

                    // Each row has its own try, so a bad row is logged and skipped. The remaining
                    // rows are still stored. In getMatches, by contrast, a bad row aborts the
                    // whole page.
                    try {
                        Element h = tr.get(j);
                        String classN = h.attr("class").trim();
                        if (classN.equalsIgnoreCase("no-date-repetition-new") || classN.equalsIgnoreCase("no-date-repetition-new live-now"))
                            continue;
                        // Aggregate rows are skipped here as well, so only individually timed
                        // matches get a rank.
                        if (classN.equalsIgnoreCase("even aggr-even aggr") || classN.equalsIgnoreCase("odd aggr-odd aggr"))
                            continue;

                        long timestamp = Long.parseLong(h.attr("data-timestamp"));
                        Match match = new Match();
                        match.day = h.select("td").get(0).select("div").text();
                        String state = h.attr("data-status");
                        System.out.println("state: " + state);
                        if (state.trim().equalsIgnoreCase("Playing"))
                            match.state = "P";
                        else if (state.trim().equalsIgnoreCase("Fixture"))
                            match.state = "S";
                        else if (state.trim().equalsIgnoreCase("Played"))
                            match.state = "F";
                        else if (state.trim().equalsIgnoreCase("Postponed"))
                            match.state = "D";
                        match.time = timestamp;

                        match.team_a_num = h.select("td").get(1).select("a").attr("href");
                        String[] w = match.team_a_num.split("/");
                        match.team_a_num = w[w.length - 1];

                        match.team_b_num = h.select("td").get(3).select("a").attr("href");
                        String[] w2 = match.team_b_num.split("/");
                        match.team_b_num = w2[w2.length - 1];


                        // Team names come only from the link title, with no fallback to the cell
                        // text. A cell without a link leaves the name empty.
                        match.team_a = h.select("td").get(1).select("a").attr("title");
                        match.result = h.select("td").get(2).select("a").select("span").text();
                        match.team_b = h.select("td").get(3).select("a").attr("title");

                        match.rank = cc;
                        mapMatches.put("" + match.rank, match);
                        cc++;
                    } catch (Exception e) {
                        System.err.println("New Match row error");
                        System.err.println(e.getMessage());
                    }
                }


            }

            System.err.println(leagueName + " mapMatches.size " + mapMatches.size());

            if (mapMatches.size() > 0) {
                root.collection(language).document(country).collection(leagueName).document(season + "_matches").delete();
                root.collection(language).document(country).collection(leagueName).document(season + "_matches").set(mapMatches, SetOptions.merge());
            }

        } catch (Exception e) {
            System.err.println(leagueName + " getMatches");
            e.printStackTrace();
        }

    }

    public void getMatches2(DocumentReference root, String language, String country, String leagueName, String season, String type, String path) {

        String url;
        url = "https://" + language + ".soccerway.com/" + type + "/" + country + "/" + leagueName + "/" + season + "/" + path;
        try {
            Document doc = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).get();

            System.err.println("DOC: " + doc.body());

        } catch (Exception e) {
            System.err.println("getMatches2");
            e.printStackTrace();
        }

    }

    /**
     * Reads the group tables whose ids run from group 14 through lastGroup. It stores all their
     * rows in one map in the document named by season, replacing that document.
     */
    public void getGroups(DocumentReference root, String language, String country, String leagueName, String season, int lastGroup, String url) {

        try {

            System.out.println("getGroups");
            System.out.println("leagueName " + leagueName);
            System.out.println("url " + url);
            Document doc = Jsoup.connect(url).userAgent(PLActivity.USER_AGENT).get();

            Map<String, Table> mapLeagueSort = new HashMap<>();
            System.out.println("mmss");
            int cc = 1;
            // group tables on the page are numbered from 14 upwards
            for (int g = 14; g <= lastGroup; g++) {

                // getElementById returns null when a group block is missing. The call after it
                // then throws, which aborts the method before any write.
                Elements table = doc.getElementById("page_competition_1_block_competition_tables_group_" + g + "_block_competition_league_table_1_table").select("tbody").first().select("tr");


                for (int j = 0; j < table.size(); j++) {

                    Table leagueSort = new Table();
                    Elements e = table.get(j).select("td");
                    // The group label counts from 1: g = 14 gives "1" and g = 15 gives "2".
                    leagueSort.leagueName = g - 13 + "";
                    // all_rank runs across all groups. If the first group has 4 rows, the second
                    // group's first row gets all_rank 5.
                    leagueSort.all_rank = cc;
                    cc++;
                    leagueSort.rank = Long.parseLong(e.select("td").get(0).text().trim());
                    String dir = e.select("td").get(1).select("img").attr("src");
                    if (dir.contains("plus"))
                        leagueSort.dir = "↑";
                    if (dir.contains("min"))
                        leagueSort.dir = "↓";
                    leagueSort.teamLogoIdUrl = e.select("td").get(2).select("a").attr("href");

                    // The team number is the last segment of the team href, as in getMatches. It
                    // is used to build the logo URL.
                    String[] w = leagueSort.teamLogoIdUrl.split("/");
                    leagueSort.teamLogoIdUrl = "https://secure.cache.images.core.optasports.com/soccer/teams/150x150/" + w[w.length - 1] + ".png";

                    leagueSort.teamName = e.select("td").get(2).text().trim();
                    leagueSort.teamUrl = e.select("td").get(2).select("a").attr("abs:href");

                    leagueSort.totalMP = e.select("td").get(3).text().trim();
                    leagueSort.totalWon = e.select("td").get(4).text().trim();
                    leagueSort.totalEqual = e.select("td").get(5).text().trim();
                    leagueSort.totalLost = e.select("td").get(6).text().trim();
                    leagueSort.totalGF = e.select("td").get(7).text().trim();
                    leagueSort.totalGA = e.select("td").get(8).text().trim();
                    leagueSort.totalGD = e.select("td").get(9).text().trim();
                    leagueSort.points = e.select("td").get(10).text().trim();

                    // The key concatenates the group id and the rank as text. For example, g = 14
                    // and rank 3 give "143".
                    mapLeagueSort.put("" + g + leagueSort.rank, leagueSort);
                }
            }

            System.out.println("GGGG " + mapLeagueSort.toString());

            // There is no emptiness check here. The delete and set run whenever the loops finish
            // without an exception, even when the map is empty.
            root.collection(language).document(country).collection(leagueName).document(season).delete();
            root.collection(language).document(country).collection(leagueName).document(season).set(mapLeagueSort, SetOptions.merge());

        } catch (Exception e) {
            System.err.println("GGGG");
            e.printStackTrace();
        }
    }
}
