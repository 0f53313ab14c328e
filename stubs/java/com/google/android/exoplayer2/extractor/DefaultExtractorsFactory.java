// Stand-in for ExoPlayer's DefaultExtractorsFactory (com.google.android.exoplayer2.extractor): not served here.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
