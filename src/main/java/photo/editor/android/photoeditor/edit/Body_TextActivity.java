package photo.editor.android.photoeditor.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BaseActivity;
import app.bodyshape.BitmapScaler;
import app.helper.TextBuilder;
import photo.editor.android.photoeditor.R;

/**
 * Text tool. It shows Body_PhotoEditor.editedBitmap with a movable text image on top and opens
 * Body_Text, which draws the text in the chosen font and colour into textImageView. Done captures
 * the photo with the text back into Body_PhotoEditor.editedBitmap; back leaves it as it was.
 * The four static fields are the state Body_Text reads and writes.
 */
public class Body_TextActivity extends BaseActivity {
    public static String text;
    public static Typeface textTypeface;
    // 0 means no colour chosen yet
    public static int textColor;
    public static ImageView textImageView;

    public RelativeLayout headerLayout, editLayout, footerLayout;
    public ImageView imageView, doneImage, backButton;
    public Button textButton;
    public TextView headerText;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        headerLayout = findViewById(R.id.header);
        editLayout = findViewById(R.id.rel);
        footerLayout = findViewById(R.id.footer);
        imageView = findViewById(R.id.image);
        doneImage = findViewById(R.id.done);
        backButton = findViewById(R.id.btn_back);
        textButton = findViewById(R.id.addtext);
        headerText = findViewById(R.id.headertext);
        textImageView = findViewById(R.id.textimage);

        bitmap = Body_PhotoEditor.editedBitmap;
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The photo is fitted into the screen less the editor's header and footer (in px), and
        // the layout that is captured on Done gets exactly the photo's size.
        Intent intent = getIntent();
        int totalHeight = intent.getIntExtra("header", 60) + intent.getIntExtra("footer", 75);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int[] finalBounds = BitmapScaler.scaleDimensions(bitmap.getWidth(), bitmap.getHeight(),
                metrics.widthPixels, metrics.heightPixels - totalHeight);
        bitmap = Bitmap.createScaledBitmap(bitmap, finalBounds[0], finalBounds[1], true);
        imageView.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editLayout.getLayoutParams();
        layoutParams.width = bitmap.getWidth();
        layoutParams.height = bitmap.getHeight();
        editLayout.setLayoutParams(layoutParams);

        // A new photo starts with no text; the last font and colour stay chosen.
        text = "";
        TextBuilder.makeMovable(textImageView, 0.5f, 0.5f);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Body_TextActivity.this, Body_Text.class));
            }
        });
        doneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLayout.setDrawingCacheEnabled(true);
                Body_PhotoEditor.editedBitmap = Bitmap.createBitmap(editLayout.getDrawingCache());
                editLayout.setDrawingCacheEnabled(false);
                finish();
            }
        });

        // The text is written first, so the entry screen opens at once.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, Body_Text.class));
        }
    }
}
