/*
 * Helpers for shaped view backgrounds, plus small utilities. They pick a corner treatment by
 * index, push a view's own elevation and its ancestors' summed elevation into a ShapeBackground's
 * state, build a default ShapeSpec, compute a non-negative modulo, sanitise names and check for
 * null. Both elevation setters write the state and call updateElevation only when the stored value
 * actually changes.
 */
package app.coroutines;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;
import java.util.regex.Pattern;

import app.ads.bidding.CornerShape;
import app.elevation.ElevationOverlay;
import app.shape.CutCorner;
import app.shape.RoundedCorner;
import app.shape.ShapeBackground;
import app.shape.ShapeSpec;
import app.viewcompat.ViewAnimator;
import app.viewcompat.ViewHelper;

public class ViewUtils {
    public static CornerShape createDelegate(int i) {
        // Index 1 gives a CutCorner; 0 and every other value give a RoundedCorner.
        return i != 0 ? i != 1 ? new RoundedCorner() : new CutCorner() : new RoundedCorner();
    }

    public static final String sanitizeName(String str) {
        // Each character outside ASCII letters and digits becomes an underscore. For example,
        // "Settings-Menu 2" becomes "Settings_Menu_2".
        String replaceAll = Pattern.compile("[^A-Za-z0-9]").matcher(str).replaceAll("_");
        return replaceAll;
    }

    /**
     * Views whose background is not a ShapeBackground are left untouched.
     */
    public static void setShadowOffset(View view, float f) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeBackground) {
            ShapeBackground shapeBackground = (ShapeBackground) background;
            ShapeBackground.State state = shapeBackground.state;
            if (state.elevation != f) {
                state.elevation = f;
                shapeBackground.updateElevation();
            }
        }
    }

    public static void updateParentOffset(View view, ShapeBackground shapeBackground) {
        float f = 0.0f;
        ElevationOverlay overlay = shapeBackground.state.overlay;
        // Ancestor elevation is only gathered when an enabled overlay is present; otherwise
        // parentElevation keeps its old value.
        if (overlay != null && overlay.enabled) {
            // Sum the elevation of every ancestor view.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                WeakHashMap<View, ViewAnimator> weakHashMap = ViewHelper.animators;
                f += ViewHelper.Api21.getElevation((View) parent);
            }
            ShapeBackground.State state = shapeBackground.state;
            if (state.parentElevation != f) {
                state.parentElevation = f;
                shapeBackground.updateElevation();
            }
        }
    }

    public static ShapeSpec createDefaultState() {
        return new ShapeSpec(0);
    }

    /**
     * For a positive divisor the result lies in [0, i2). For example, -3 % 5 is -3, which is
     * shifted up to 2. A zero divisor throws ArithmeticException.
     */
    public static final int positiveMod(int i, int i2) {
        int i3;
        int i4 = i % i2;
        if (i4 < 0) {
            i3 = i4 + i2;
        } else {
            i3 = i4;
        }
        return i3;
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }
}
