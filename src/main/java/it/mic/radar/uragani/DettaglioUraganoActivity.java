/*
 * Shows the storm's name, source and id, taken from the launching intent's extras, on three lines
 * of one TextView.
 */
package it.mic.radar.uragani;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.mic.radar.R;

/** The storm chosen in the map's info window: its name, source and id. */
public final class DettaglioUraganoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dettaglio_uragano);
        // A missing extra comes back as null, and string concatenation prints it as "null".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.uragano_dettaglio)).setText(intent.getStringExtra("PAR_URAGANO_NOME")
                + "\n" + intent.getStringExtra("PAR_URAGANO_FONTE") + "\n" + intent.getStringExtra("PAR_URAGANO_ID"));
    }
}
