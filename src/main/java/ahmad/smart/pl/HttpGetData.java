/*
 * Runs a background refresh that checks the current GMT time on a worker thread and then has
 * HandleData fetch and store Premier League, Champions League and World Cup data against a
 * Firestore document in the "prices" collection. doInBackground builds one HandleData and passes
 * it through initEPL, initUCL and initWorldCup2022 in that order. Those methods read and write
 * static fields of PLActivity, such as siteLang, the match URLs and cl_url_players. A false result
 * means the time gate skipped the run, and only a true result shows a toast on the UI thread.
 */
package ahmad.smart.pl;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentReference;

import java.util.Calendar;
import java.util.TimeZone;

public class HttpGetData extends AsyncTask<Void, Void, Boolean> {

    private Activity activity;
    /**
     * When true, doInBackground skips both the hour check and the second check and goes straight
     * to the fetches.
     */
    private boolean isTest ;

    /**
     * The activity is kept only for showing the toast in onPostExecute, which runs on the UI
     * thread.
     */
    public HttpGetData(Activity activity,boolean isTest) {
        this.activity = activity;
        this.isTest=isTest;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        // Hour and second are read in GMT so the gate does not depend on the device's time zone,
        // e.g. 14:05:12 GMT passes (hour 14, 12 % 6 == 0) while 14:05:13 or 05:00:00 returns
        // false.
        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getTimeZone("GMT"));
        int min = now.get(Calendar.MINUTE);
        int h = now.get(Calendar.HOUR_OF_DAY);
        int s = now.get(Calendar.SECOND);
        // Outside test mode, skip updates between 02 and 10 GMT and unless the second is a multiple of 6
        if(isTest==false) {
            // Hour 1 still passes and hour 11 passes again; only hours 2 to 10 return false here.
            if (h > 1 && h < 11) return false;
            // Only seconds 0, 6, 12 … 54 pass, so within the allowed hours roughly one run in six
            // goes ahead.
            if (s % 6 != 0) return false;
        }
        // A single HandleData instance is shared by all three competitions below.
        HandleData handleData=new HandleData();
        //init Premiere League
        {
            // All three blocks build a reference to the same prices document keyed by
            // Constants.LEAGUE_VERSION, so every competition writes into one document.
            DocumentReference doc_pl = PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION);
            System.out.println("initEPL");
            // Each competition has its own try/catch, so an exception in one still lets the later
            // ones run; the error is only printed.
            try {
                initEPL(handleData, doc_pl);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        //init Champions League
        {
            DocumentReference doc_uefa = PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION);
            System.out.println("initUCL");
            try {
                initUCL(handleData, doc_uefa);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //init World Cup
        {
            DocumentReference doc_wc = PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION);
            System.out.println("initWorldCup2022");
            try {
                initWorldCup2022(handleData, doc_wc);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // true is returned whenever the time gate passes, even if every fetch above threw.
        return true;
    }

    /**
     * Fetches the Premier League table, players and grouped matches, each call taking its country,
     * name and season from Constants.
     */
    private void initEPL( HandleData handleData, DocumentReference doc_pl) {

        //Table
        handleData.getTable(
                doc_pl,
                PLActivity.siteLang,
                Constants.plCountry,
                Constants.plName,
                Constants.plSeason
              );

        //Player
        String url_players = Constants.plPlayerUrl;
        handleData.getPlayers(
                doc_pl,
                PLActivity.siteLang,
                Constants.plCountry,
                Constants.plName,
                Constants.plSeason,
                Constants.plCompetitionId,
                url_players
        );


        PLActivity.plMatchUrl = "https://" + PLActivity.siteLang + Constants.plMatchGroupedUrl;
        handleData.getMatchesGrouped(
                doc_pl,
                PLActivity.siteLang,
                Constants.plCountry,
                Constants.plName,
                Constants.plSeason,
                Constants.plType,
                PLActivity.plMatchUrl
        );




    }

    //Init UEFA
    private void initUCL( HandleData handleData, DocumentReference doc_uefa) {
//Matches
        PLActivity.clMatchUrl = "https://" + PLActivity.siteLang + ".soccerway.com/international/europe/uefa-champions-league/20222023/1st-qualifying-round/r70201/";
        // clMatchUrl is assigned first so that other readers of the static see the same URL that
        // getMatches uses.
        System.out.println(" getMatches URll "+ PLActivity.clMatchUrl);
        handleData.getMatches(
                doc_uefa,
                PLActivity.siteLang,
                "europe",
                "uefa-champions-league",
                "20212022",
                "international",
                PLActivity.clMatchUrl
        );

        //Players
        String url_players = PLActivity.cl_url_players;
        // The players URL is read from the static PLActivity.cl_url_players at call time and
        // passed on as held.
        handleData.getPlayers(
                doc_uefa,
                PLActivity.siteLang,
                "europe",
                "uefa-champions-league",
                "20212022",
                25,
                url_players
        );

//Groups
        String url_groups = "https://" + PLActivity.siteLang + ".soccerway.com/international/europe/uefa-champions-league/20222023/group-stage/r70209/";
        // The group-stage URL is built from siteLang at call time; 21 is passed through to
        // getGroups as given.
        handleData.getGroups(
                doc_uefa,
                PLActivity.siteLang,
                "europe",
                "uefa-champions-league",
                "20212022",
                21,
                url_groups
        );
    }

    //Init World Cup 2022
    private void initWorldCup2022(HandleData handleData, DocumentReference doc) {
//Matches Url
        String match_url = "https://" + PLActivity.siteLang + ".soccerway.com/international/world/world-cup/2022-qatar/";
        // getMatchesUrl turns the competition page URL into the match URL, and that result is
        // stored in PLActivity.wcMatchUrl before getMatches uses it.
        match_url = handleData.getMatchesUrl(match_url);
        PLActivity.wcMatchUrl = match_url;
        handleData.getMatches(
                doc,
                PLActivity.siteLang,
                "world",
                "world-cup",
                "2022-qatar",
                "international",
                PLActivity.wcMatchUrl
        );


        //Players
        String players_url=".soccerway.com/a/block_competition_playerstats?block_id=page_competition_1_block_competition_playerstats_11&callback_params={\"season_id\":\"16394\",\"final_stage\":\"1\",\"view\":\"2\",\"competition_id\":\"72\",\"new_design_callback\":\"1\"}&action=changeView&params={\"view\":1}";
        // Unlike the other URLs here, players_url is not given a scheme or language prefix in this
        // method and is handed to getPlayers as is.
        handleData.getPlayers(
                doc,
                PLActivity.siteLang,
                "world",
                "world-cup",
                "2022-qatar",
                25,
                players_url
        );

        //Groups
        String url_groups = "https://" + PLActivity.siteLang+ ".soccerway.com/international/world/world-cup/2022-qatar/group-stage/r49519/";
        // Same call shape as the Champions League groups fetch, pointing at the World Cup
        // group-stage page.
        handleData.getGroups(
                doc,
                PLActivity.siteLang,
                "world",
                "world-cup",
                "2022-qatar",
                21,
                url_groups
        );

    }

    /**
     * Runs on the UI thread once doInBackground returns; a skipped run (false) shows nothing.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            //Update Finished
            Toast.makeText(activity, "Update finished", Toast.LENGTH_SHORT).show();
        }

    }

}
