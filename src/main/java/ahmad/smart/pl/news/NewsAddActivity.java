/*
 * Lets a user type a post as raw HTML, preview it in a WebView, and add it to the same "pl_posts"
 * collection the news feed reads.
 */
package ahmad.smart.pl.news;

import ahmad.smart.pl.R;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class NewsAddActivity extends AppCompatActivity {
    EditText postText;
    WebView webView;
    private static final String TAG = "NewsAddActivity";

    public FirebaseFirestore db = FirebaseFirestore.getInstance();
    // Collection Reference
    public CollectionReference collectionReference = db.collection("pl_posts");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_add);
        postText = findViewById(R.id.post);
        webView = findViewById(R.id.web);
    }

    public void preview(View view){
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        // Renders the text exactly as typed with JavaScript on, the way the feed will render it.
        webView.loadData(postText.getText().toString(), "text/html; charset=utf-8", "UTF-8");
    }

    /**
     * Stores the current text every time it is pressed; tapping twice adds two posts.
     */
    public void addPost(View view){
        Post post = new Post();
        post.setPost(postText.getText().toString());
        // Every post is tagged "en", whatever its content.
        post.setLanguage("en");
        // The write is started without any listener, so the screen never reports success or
        // failure.
        collectionReference.add(post);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
