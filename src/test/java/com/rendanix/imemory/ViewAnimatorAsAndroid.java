package com.rendanix.imemory;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ViewAnimator shadow keeps the displayed child apart from the one that
 * TextSwitcher.setText fills, so every other text lands in a hidden view. This shadow lets
 * ViewAnimator's real code run, as on a device (robolectric.properties names it).
 */
@Implements(ViewAnimator.class)
public class ViewAnimatorAsAndroid extends ShadowViewGroup {
}
