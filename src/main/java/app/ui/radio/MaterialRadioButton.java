/*
 * Radio button that can tint itself from the theme. The constructor wraps the context with
 * ThemeEnforcement, applies an explicit button tint from attribute index 0, and stores the boolean
 * at index 1. On attach, that flag builds a four-state tint from colorControlActivated,
 * colorOnSurface and colorSurface, but only when no tint is set yet, so an explicit tint wins; the
 * list is built once and cached per view.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import color.MaterialColors;

import internal.ThemeUtils;

import resources.MaterialResources;

import nl.sentongo.brazil_noticias_mais.R;

import styleable.Styleables;

import theme.ThemeEnforcement;

/**
 * &lt;RadioButton&gt; for use with Material Design.
 */
public class MaterialRadioButton extends AppCompatRadioButton {
  public ColorStateList materialThemeColorsTintList;
  public boolean useMaterialThemeColors;

  /**
   * Each row fixes both enabled and checked, a negative id meaning the state must be absent, so
   * exactly one row matches any button; colors[i] pairs with row i.
   */
  public static final int[][] stateList = {
    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
        ThemeEnforcement.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    Context themedContext = getContext();
    int[] styleableAttrs = Styleables.MaterialRadioButton;
    TypedArray attributes = ThemeUtils.obtainStyledAttributes(themedContext, attrs, styleableAttrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    int buttonTintIndex = 0;
    if (attributes.hasValue(buttonTintIndex)) {
      setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, buttonTintIndex));
    }

    // Only stored here; onAttachedToWindow applies it. recycle() must come after the last read
    // from attributes.
    this.useMaterialThemeColors = attributes.getBoolean(1, false);
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Skips when a tint already exists, so a tint from attribute index 0 or from setButtonTintList
    // is kept.
    if (this.useMaterialThemeColors && getButtonTintList() == null) {
      this.setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether this button should use the Material theme colors.
   *
   * <p>When disabled, the button tint list is set to <code>null</code>.
   *
   * @param useMaterialThemeColors {@code true} to use the Material theme colors, {@code false} to
   *     clear the button tint list.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Theme colors are resolved only on the first call; the cached list is reused afterwards, so
    // later theme changes are not picked up.
    if (materialThemeColorsTintList == null) {
      int colorControlActivated = MaterialColors.resolveColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.resolveColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.resolveColor(this, R.attr.colorSurface);
      int[][] radioButtonStateList = MaterialRadioButton.stateList;
      int[] colors = new int[radioButtonStateList.length];

      // Checked-enabled uses the activated color at full 1.0 weight; unchecked-enabled blends
      // colorOnSurface at 0.54, and both disabled rows use 0.38.
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);

      this.materialThemeColorsTintList = new ColorStateList(radioButtonStateList, colors);
    }

    return this.materialThemeColorsTintList;
  }
}
