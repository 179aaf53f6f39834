/*
 * Shows posts from the "pl_posts" Firestore collection five at a time, newest first, as one HTML
 * page in a WebView under a banner ad. onCreate loads the first page, and more() loads the page
 * after it. lastResult is the paging cursor that both of them share, and onStart loads only while
 * it is still null. Each new page replaces the one before it in the WebView rather than being
 * appended.
 */
package ahmad.smart.pl.news;

import ahmad.smart.pl.R;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class NewsActivity extends AppCompatActivity {
    /**
     * Removed from every post and appended once at the end of the page, so embedded tweets load
     * the widget script a single time.
     */
    String twitterScript = "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";

    WebView webView;

    /**
     * Last document of the page on screen; null until the first non-empty page arrives.
     */
    private DocumentSnapshot lastResult;
    public FirebaseFirestore db = FirebaseFirestore.getInstance();
    // Collection Reference
    public CollectionReference collectionReference = db.collection("pl_posts");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        webView = findViewById(R.id.web);

        loadNews();
    }

    public void more(View view){
        loadNews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only until a page has been shown: coming back keeps the page the feed is on.
        if (lastResult == null) loadNews();
    }

    /**
     * The query is asynchronous, so the WebView changes only later, inside the success listener;
     * failures are not handled.
     */
    private void loadNews() {
        Query query;
        if (lastResult == null) {
            query = collectionReference.orderBy("timestamp", Query.Direction.DESCENDING);
        } else {
            // startAfter the oldest post already shown gives the next five older posts.
            query = collectionReference.orderBy("timestamp", Query.Direction.DESCENDING).startAfter(lastResult);
        }

        query.limit(5).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot documentSnapshots) {
                // An empty result changes nothing, so at the end of the feed the last page stays
                // on screen and the cursor stays put.
                if (!documentSnapshots.isEmpty()) {
                    StringBuilder data = new StringBuilder("<!DOCTYPE html><html> <head> <meta charset=\"UTF-8\"></head> <body>");

                    for (QueryDocumentSnapshot post : documentSnapshots) {
                        Post p = post.toObject(Post.class);
                        data.append(p.getPost());
                        data.append("<hr>");
                    }
                    String s = data.toString().replace(twitterScript, "");
                    String script = s + twitterScript;
                    System.err.println(script);
                    script = script + " </body></html>";
                    // The cursor only moves when a non-empty page is shown.
                    lastResult = documentSnapshots.getDocuments().get(documentSnapshots.size() - 1);
                    System.err.println(script);
                    // Needed so the appended widgets.js can run.
                    webView.getSettings().setJavaScriptEnabled(true); // enable javascript
                    webView.loadData(script, "text/html; charset=utf-8", "UTF-8");
                }
            }
        });
    }
}
