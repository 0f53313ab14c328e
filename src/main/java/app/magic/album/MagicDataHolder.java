package app.magic.album;

import d.f.d.u.b_2;

import java.util.List;

import app.effects.FilterVideoData;

public class MagicDataHolder {

    /**
     * items starts as null, not an empty list, until something fills it.
     */
    @b_2("data")
    public List<FilterVideoData> items = null;

}
