/*
 * Edits a text label in a dialog-style screen, seeding its preview and input from static fields on
 * Body_TextActivity (text, textTypeface, textColor). Fifteen font files from the assets are
 * loaded, each drawn on its own button, and pressing one sets the preview's typeface. Typing is
 * mirrored into the preview by a TextWatcher. The color picker writes its result to
 * Body_TextActivity.textColor immediately, so Cancel does not undo a color change. Done renders
 * the preview container into a bitmap for Body_TextActivity.textImageView, stores the text and
 * typeface back, and finishes.
 */
package photo.editor.android.photoeditor.edit;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.BaseActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

import photo.editor.android.photoeditor.R;

public class Body_Text extends BaseActivity {

    /**
     * Each typeface is loaded in onCreate and paired with exactly one fontButton, numbered 1 to 15
     * in field order.
     */
    public Typeface happyHollyTypeface;
    public Typeface beyondTypeface;
    public Typeface christmasSnowTypeface;
    public Typeface christmasEveTypeface;
    public Typeface lightnessTypeface;
    public Typeface dickensianTypeface;
    public Typeface frostyTypeface;
    public Typeface gingerbreadTypeface;
    public Typeface kingthingsTypeface;
    public Typeface eggypegTypeface;
    public Typeface caneTypeface;
    public Typeface mountainsTypeface;
    public Typeface happyChristmasTypeface;
    public Typeface santaTypeface;
    public Typeface scarsTypeface;


    public EditText inputText;
    /**
     * previewContainer, not just previewText, is the view captured as a bitmap on Done, so its
     * whole drawn area becomes the label image.
     */
    public RelativeLayout previewContainer;
    public TextView previewText;

    public Button fontButton1;
    public Button fontButton10;
    public Button fontButton11;
    public Button fontButton12;
    public Button fontButton13;
    public Button fontButton14;
    public Button fontButton15;
    public Button fontButton2;
    public Button fontButton3;
    public Button fontButton4;
    public Button fontButton5;
    public Button fontButton6;
    public Button fontButton7;
    public Button fontButton8;
    public Button fontButton9;
    public Button textColorButton;
    public Button doneButton;
    public Button cancelButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textdialog);

        previewContainer =  findViewById(R.id.rt);
        previewText =  findViewById(R.id.text);
        inputText =  findViewById(R.id.edtext);
        textColorButton =  findViewById(R.id.textcolor);
        doneButton =  findViewById(R.id.done);
        cancelButton =  findViewById(R.id.cancel);

        fontButton1 =  findViewById(R.id.tf1);
        fontButton2 =  findViewById(R.id.tf2);
        fontButton3 =  findViewById(R.id.tf3);
        fontButton4 =  findViewById(R.id.tf4);
        fontButton5 =  findViewById(R.id.tf5);
        fontButton6 =  findViewById(R.id.tf6);
        fontButton7 =  findViewById(R.id.tf7);
        fontButton8 =  findViewById(R.id.tf8);
        fontButton9 =  findViewById(R.id.tf9);
        fontButton10 =  findViewById(R.id.tf10);
        fontButton11 =  findViewById(R.id.tf11);
        fontButton12 =  findViewById(R.id.tf12);
        fontButton13 =  findViewById(R.id.tf13);
        fontButton14 =  findViewById(R.id.tf14);
        fontButton15 =  findViewById(R.id.tf15);

        // Asset names must match the files in the assets folder exactly, including spaces and
        // case.
        happyHollyTypeface = Typeface.createFromAsset(getAssets(), "Alex Sample Happy Holly.ttf");
        beyondTypeface = Typeface.createFromAsset(getAssets(), "Beyond Wonderland.ttf");
        christmasSnowTypeface = Typeface.createFromAsset(getAssets(), "Christmas Snow.ttf");
        christmasEveTypeface = Typeface.createFromAsset(getAssets(), "christmaseve.ttf");
        lightnessTypeface = Typeface.createFromAsset(getAssets(), "ChristmasLigtness.ttf");
        dickensianTypeface = Typeface.createFromAsset(getAssets(), "DickensianChristmas.ttf");
        frostyTypeface = Typeface.createFromAsset(getAssets(), "FROSTY__.ttf");
        gingerbreadTypeface = Typeface.createFromAsset(getAssets(), "Gingerbread House.ttf");
        kingthingsTypeface = Typeface.createFromAsset(getAssets(), "Kingthings Christmas 2.2.ttf");
        eggypegTypeface = Typeface.createFromAsset(getAssets(), "Kingthings Eggypeg.ttf");
        caneTypeface = Typeface.createFromAsset(getAssets(), "KR Cane Letters.ttf");
        mountainsTypeface = Typeface.createFromAsset(getAssets(), "MountainsofChristmas-Regular.ttf");
        happyChristmasTypeface = Typeface.createFromAsset(getAssets(), "PWHappyChristmas.ttf");
        santaTypeface = Typeface.createFromAsset(getAssets(), "SANTBSB_.ttf");
        scarsTypeface = Typeface.createFromAsset(getAssets(), "Scars before christmas.ttf");

        // Each button is drawn in its own font, so the list shows what each choice looks like.
        fontButton1.setTypeface(happyHollyTypeface);
        fontButton2.setTypeface(beyondTypeface);
        fontButton3.setTypeface(christmasSnowTypeface);
        fontButton4.setTypeface(christmasEveTypeface);


        fontButton5.setTypeface(lightnessTypeface);
        fontButton6.setTypeface(dickensianTypeface);
        fontButton7.setTypeface(frostyTypeface);
        fontButton8.setTypeface(gingerbreadTypeface);
        fontButton9.setTypeface(kingthingsTypeface);
        fontButton10.setTypeface(eggypegTypeface);
        fontButton11.setTypeface(caneTypeface);
        fontButton12.setTypeface(mountainsTypeface);
        fontButton13.setTypeface(happyChristmasTypeface);
        fontButton14.setTypeface(santaTypeface);
        fontButton15.setTypeface(scarsTypeface);

        // Both views start from the stored text, so reopening the screen continues the last label.
        previewText.setText(Body_TextActivity.text);
        inputText.setText(Body_TextActivity.text);
        // The stored typeface is applied only when one exists, and a stored color of 0 counts as
        // unset, which leaves the layout's text color in place.
        if (Body_TextActivity.textTypeface != null) previewText.setTypeface(Body_TextActivity.textTypeface);
        if (Body_TextActivity.textColor != 0) previewText.setTextColor(Body_TextActivity.textColor);

        // The watcher is added after the initial setText calls, so seeding the input does not
        // trigger it.
        inputText.addTextChangedListener(new TextChangeWatcher());
        textColorButton.setOnClickListener(new TextColorListener());

        fontButton1.setOnClickListener(new HappyHollyFontListener());
        fontButton2.setOnClickListener(new BeyondWonderlandFontListener());
        fontButton3.setOnClickListener(new ChristmasSnowFontListener());
        fontButton4.setOnClickListener(new ChristmasEveFontListener());
        fontButton5.setOnClickListener(new LightnessFontListener());
        fontButton6.setOnClickListener(new DickensianFontListener());
        fontButton7.setOnClickListener(new FrostyFontListener());

        // Buttons 8 to 15 use anonymous listeners that do the same job as the named listener
        // classes used for 1 to 7.
        fontButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(gingerbreadTypeface);
            }
        });
        fontButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(kingthingsTypeface);
            }
        });
        fontButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(eggypegTypeface);
            }
        });
        fontButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(caneTypeface);
            }
        });
        fontButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(mountainsTypeface);
            }
        });
        fontButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(happyChristmasTypeface);
            }
        });
        fontButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(santaTypeface);
            }
        });
        fontButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setTypeface(scarsTypeface);
            }
        });
        // Cancel leaves the stored text and typeface unchanged, but a color already chosen in the
        // picker stays stored.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache has to be enabled to obtain the rendered pixels, and createBitmap
                // copies them before the cache is turned off again.
                previewContainer.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(previewContainer.getDrawingCache());
                previewContainer.setDrawingCacheEnabled(false);
                // The label image is handed to the calling screen through its static ImageView.
                Body_TextActivity.textImageView.setImageBitmap(b);
                Body_TextActivity.text = previewText.getText().toString();
                // The typeface is read back from the preview, so the last font button pressed
                // wins, or the seeded typeface if none was pressed.
                Body_TextActivity.textTypeface = previewText.getTypeface();
                finish();
            }
        });
    }


    public class TextChangeWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Copying the whole input on every edit keeps the preview identical to the field,
            // including when it is cleared.
            previewText.setText(inputText.getText().toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

    public class TextColorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The picker opens at the stored color, which is 0 if none has been chosen yet.
            new AmbilWarnaDialog(Body_Text.this, Body_TextActivity.textColor, new ColorChangedListener()).show();
        }

        public class ColorChangedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {}

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // The choice is applied and stored at once, before Done, while onCancel leaves
                // everything as it was.
                previewText.setTextColor(color);
                Body_TextActivity.textColor = color;
            }
        }
    }
    public class HappyHollyFontListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewText.setTypeface(happyHollyTypeface);
        }
    }
    public class BeyondWonderlandFontListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewText.setTypeface(beyondTypeface);
        }
    }
    public class ChristmasSnowFontListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewText.setTypeface(christmasSnowTypeface);
        }
    }
    public class ChristmasEveFontListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewText.setTypeface(christmasEveTypeface);
        }
    }
    public class LightnessFontListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewText.setTypeface(lightnessTypeface);
        }
    }
    public class DickensianFontListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewText.setTypeface(dickensianTypeface);
        }
    }
    public class FrostyFontListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewText.setTypeface(frostyTypeface);
        }
    }
}
