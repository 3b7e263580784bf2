// Stand-in for the Brightcove Player SDK's seek bar (com.brightcove.player.mediacontroller.BrightcoveSeekBar),
// which no registry serves: a plain android.widget.SeekBar with the SDK's constructors.
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BrightcoveSeekBar extends SeekBar {
    public BrightcoveSeekBar(Context context) {
        super(context);
    }

    public BrightcoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
