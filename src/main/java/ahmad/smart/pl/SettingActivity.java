/*
 * Settings screen that saves and loads a Champions League players URL in the "cl" document of the
 * Firestore "setting" collection. save and load take a View so the layout can bind them as click
 * handlers. Both rely on onCreate having already found the text field.
 */
package ahmad.smart.pl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends AppCompatActivity {
      EditText cl_url_players;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        cl_url_players=findViewById(R.id.cl_url_players_id);
    }

    public void save(View v) {
        // With SetOptions.merge, other fields of the cl document are kept, and the document is
        // created if it is missing; the write result is not awaited.
        DocumentReference doc_uefa = PLActivity.db.collection("setting").document("cl");
         Map<String, Object> data = new HashMap<>();
        data.put("url_player", cl_url_players.getText().toString());
        doc_uefa.set(data, SetOptions.merge());
    }

    public void load(View v){
      // The fetch is asynchronous, so the field and toast update only when the success callback
      // runs; a failed read changes nothing.
      PLActivity.db.collection("setting").document("cl").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
          @Override
          public void onSuccess(DocumentSnapshot documentSnapshot) {
              Object stored = documentSnapshot.get("url_player");
              // Nothing saved yet
              if (stored == null) return;
              String value = stored.toString();
              cl_url_players.setText(value);
              Toast.makeText(SettingActivity.this, value, Toast.LENGTH_SHORT).show();
          }
      });
    }
}
