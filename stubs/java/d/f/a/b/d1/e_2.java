// Stand-in for ExoPlayer's DefaultExtractorsFactory under its shrunk name d.f.a.b.d1.e_2: not served here.
package d.f.a.b.d1;

public class e_2 extends com.google.android.exoplayer2.extractor.DefaultExtractorsFactory {
}
