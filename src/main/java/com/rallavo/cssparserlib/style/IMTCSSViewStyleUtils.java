/*
 * Applies style properties from a nested map, keyed by class name and then by property name with
 * string values, to Android views. The applyStyle variants run four steps in a fixed order: plain
 * colours, padding, margins, then a StateListDrawable background built from three GradientDrawable
 * builders for the default, pressed and focused states. Every step first returns if the class name
 * is absent from the map. Each property is parsed in its own try block, so a malformed value is
 * logged and skipped while the other properties still apply. Lengths are read as dp and converted
 * to pixels with the current display metrics.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;

class IMTCSSViewStyleUtils 
{
	/**
	 * Used only by the three drawable builders to get display metrics; padding and margin read
	 * metrics from the target view's resources instead.
	 */
	private Context context;

	/**
	 * Kept private so an instance cannot be built without a context, which the drawable builders
	 * dereference.
	 */
	private IMTCSSViewStyleUtils()
	{
        
	}
	
	public IMTCSSViewStyleUtils(Context context)
	{
		this.context = context;
	}

    /**
     * Sets the background colour and drawing-cache background colour directly on the view.
     * Color.parseColor throws IllegalArgumentException on an unknown colour string, which is
     * caught and logged, leaving that property unchanged.
     */
    public void applyStyleForSimpleAttributes(View view, String className, 
			Map<String,Map<String,String>> css)
	{
		if(!css.containsKey(className)) return;

		Map<String, String> cssEntries = css.get(className);

		try {
			if(cssEntries.containsKey("background-color")) {
				// This plain colour is later replaced whenever
				// applyStyleForStateListBackgroundColorAttributes installs a state-list
				// background, because a background-color key also makes the default drawable
				// non-null.
				view.setBackgroundColor(Color.parseColor(
						cssEntries.get("background-color").trim())
				);
			}
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(exc));
		}

		try {
			if(cssEntries.containsKey("drawing-cache-background-color")) {
				view.setDrawingCacheBackgroundColor(Color.parseColor(
						cssEntries.get("drawing-cache-background-color"))
				);
			}
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}

	}

    /**
     * Starts from the view's current padding so sides without a key keep their value, then sets
     * all four sides in one call.
     */
    public void applyStyleForPaddingAttributes(View view, String className,
			Map<String,Map<String,String>> css)
	{
		if(!css.containsKey(className)) return;

		Map<String, String> cssEntries = css.get(className);
		
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();

		// Values are whole numbers of dp; for example "8" at density 2.0 gives 16 px, while "8.5"
		// or "8dp" fails Integer.parseInt and keeps the old padding.
		final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;

		try {
			if(cssEntries.containsKey("padding-left")) {
				// The cast truncates toward zero: "3" at density 1.5 gives 4.5, which becomes 4
				// px.
				paddingLeft = (int)TypedValue.applyDimension(
						TARGET_UNIT,
						(float)Integer.parseInt(cssEntries.get("padding-left").trim()), 
						view.getResources().getDisplayMetrics());
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}

		try {
			if(cssEntries.containsKey("padding-right")) {
				paddingRight = (int)TypedValue.applyDimension(
						TARGET_UNIT,
						(float)Integer.parseInt(cssEntries.get("padding-right").trim()), 
						view.getResources().getDisplayMetrics());
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}

		try {
			if(cssEntries.containsKey("padding-top")) {
				paddingTop = (int)TypedValue.applyDimension(
						TARGET_UNIT,
						(float)Integer.parseInt(cssEntries.get("padding-top").trim()), 
						view.getResources().getDisplayMetrics());
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}

		try {
			if(cssEntries.containsKey("padding-bottom")) {
				paddingBottom = (int)TypedValue.applyDimension(
						TARGET_UNIT,
						(float)Integer.parseInt(cssEntries.get("padding-bottom").trim()), 
						view.getResources().getDisplayMetrics());
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}

		// setPadding takes left, top, right, bottom, so the order differs from the order in which
		// the sides were parsed.
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Works only when the layout params are MarginLayoutParams. Null params, for example on a view
	 * not yet attached to a parent, fail the instanceof check, and then nothing is changed.
	 */
	public void applyStyleForMarginAttributes(View view, String className,
			Map<String,Map<String,String>> css)
	{
		if(!css.containsKey(className)) return;
		
		Map<String, String> cssEntries = css.get(className);
		
		if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
		{
			ViewGroup.MarginLayoutParams layoutParams =
					(ViewGroup.MarginLayoutParams)view.getLayoutParams();
			
			// Starts from the current margins so only sides named in the map change.
			int marginLeft = layoutParams.leftMargin;
			int marginRight = layoutParams.rightMargin;
			int marginTop = layoutParams.topMargin;
			int marginBottom = layoutParams.bottomMargin;
	
			final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;
	
			try {
				if(cssEntries.containsKey("margin-left")) {
					marginLeft = (int)TypedValue.applyDimension(
							TARGET_UNIT,
							(float)Integer.parseInt(cssEntries.get("margin-left").trim()), 
							view.getResources().getDisplayMetrics());
				}
			} catch(NumberFormatException exc) {
				Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
						Log.getStackTraceString(exc));
			}
	
			try {
				if(cssEntries.containsKey("margin-right")) {
					marginRight = (int)TypedValue.applyDimension(
							TARGET_UNIT,
							(float)Integer.parseInt(cssEntries.get("margin-right").trim()), 
							view.getResources().getDisplayMetrics());
				}
			} catch(NumberFormatException exc) {
				Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
						Log.getStackTraceString(exc));
			}
	
			try {
				if(cssEntries.containsKey("margin-top")) {
					marginTop = (int)TypedValue.applyDimension(
							TARGET_UNIT,
							(float)Integer.parseInt(cssEntries.get("margin-top").trim()), 
							view.getResources().getDisplayMetrics());
				}
			} catch(NumberFormatException exc) {
				Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
						Log.getStackTraceString(exc));
			}
	
			try {
				if(cssEntries.containsKey("margin-bottom")) {
					marginBottom = (int)TypedValue.applyDimension(
							TARGET_UNIT,
							(float)Integer.parseInt(cssEntries.get("margin-bottom").trim()), 
							view.getResources().getDisplayMetrics());
				}
			} catch(NumberFormatException exc) {
				Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
						Log.getStackTraceString(exc));
			}

			// The params object is changed in place, so requestLayout is needed for the parent to
			// re-measure with the new margins.
			layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			view.requestLayout();
		}	
	}

	/**
	 * Builds the default-state background from border-color, border-width, border-radius and
	 * background-color. Returns null when the class is absent or none of those four keys is
	 * present, and callers use that null to decide whether to add a default state.
	 */
	public Drawable defaultBackgroundDrawableForStyleClass(String className,
			Map<String,Map<String,String>> css)
	{
		if(!css.containsKey(className)) return null;
		Map<String, String> cssEntries = css.get(className);
		
		GradientDrawable backgroundDrawable = new GradientDrawable();
		
		boolean isBGDUsed = false;
		
		// Parsed before the width so the stroke can use it; if it is missing or unparsable the
		// stroke is drawn with 0, which is fully transparent ARGB.
		int borderColor = 0;
		try {
			if(cssEntries.containsKey("border-color"))
				borderColor = Color.parseColor(cssEntries.get("border-color"));
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			boolean borderWidthExists = cssEntries.containsKey("border-width");
			if(borderWidthExists)
			{
				final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;
								
				// Unlike padding, widths accept decimals through Float.parseFloat before the pixel
				// result is truncated: "1.5" at density 2.0 gives 3 px, and at density 1.5 it
				// gives 2.25, which becomes 2 px.
				int borderWidth = (int)TypedValue.applyDimension(
						TARGET_UNIT,
						Float.parseFloat(cssEntries.get("border-width").trim()), 
						this.context.getResources().getDisplayMetrics());
				
				backgroundDrawable.setStroke(borderWidth, borderColor);
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			boolean borderRadiusExists = cssEntries.containsKey("border-radius");
			if(borderRadiusExists)
			{
				final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;
				// The radius stays a float, so no truncation happens here.
				float borderRadius = TypedValue.applyDimension(
						TARGET_UNIT,
						Float.parseFloat(cssEntries.get("border-radius").trim()), 
						this.context.getResources().getDisplayMetrics());
				backgroundDrawable.setCornerRadius(borderRadius);
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			if(cssEntries.containsKey("background-color")) {
				backgroundDrawable.setColor(
						Color.parseColor(cssEntries.get("background-color").trim()));
			}
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		// Decided by key presence, not by successful parsing: a class whose only entry is an
		// unparsable border-color still returns a drawable with no stroke and no fill.
		isBGDUsed = 
				cssEntries.containsKey("border-color") ||
				cssEntries.containsKey("border-width") ||
				cssEntries.containsKey("border-radius") ||
				cssEntries.containsKey("background-color");
		
		return isBGDUsed ? backgroundDrawable : null;
	}

	/**
	 * Same construction as the default builder, but it reads the pressed- prefixed keys; its
	 * result becomes the state_pressed entry.
	 */
	public Drawable pressedBackgroundDrawableForStyleClass(String className,
			Map<String,Map<String,String>> css)
	{
		if(!css.containsKey(className)) return null;
		Map<String, String> cssEntries = css.get(className);
		
		GradientDrawable backgroundDrawable = new GradientDrawable();
		
		boolean isBGDUsed = false;
		
		int borderColor = 0;
		try {
			if(cssEntries.containsKey("pressed-border-color")) {
				// The value is trimmed before parsing here; the pressed background colour below is
				// parsed without a trim.
				borderColor = Color.parseColor(
						cssEntries.get("pressed-border-color").trim());
			}
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			boolean borderWidthExists = cssEntries.containsKey("pressed-border-width");
			if(borderWidthExists)
			{
				final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;
								
				// "2" at density 3.0 gives a 6 px stroke, coloured with the pressed border colour
				// parsed just above, or 0 if it was absent.
				int borderWidth = (int)TypedValue.applyDimension(
						TARGET_UNIT,
						Float.parseFloat(cssEntries.get("pressed-border-width").trim()), 
						this.context.getResources().getDisplayMetrics());
				
				backgroundDrawable.setStroke(borderWidth, borderColor);
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			boolean borderRadiusExists = 
					cssEntries.containsKey("pressed-border-radius");
			if(borderRadiusExists)
			{
				final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;
				float borderRadius = TypedValue.applyDimension(
						TARGET_UNIT,
						Float.parseFloat(cssEntries.get("pressed-border-radius").trim()), 
						this.context.getResources().getDisplayMetrics());
				backgroundDrawable.setCornerRadius(borderRadius);
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			if(cssEntries.containsKey("pressed-background-color")) {
				backgroundDrawable.setColor(
						Color.parseColor(cssEntries.get("pressed-background-color")));
			}
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		// Returns a drawable when any pressed- key is present, even if only the border ones are.
		isBGDUsed = 
				cssEntries.containsKey("pressed-border-color") ||
				cssEntries.containsKey("pressed-border-width") ||
				cssEntries.containsKey("pressed-border-radius") ||
				cssEntries.containsKey("pressed-background-color");
		
		return isBGDUsed ? backgroundDrawable : null;
	}

	/**
	 * Same construction again for the focused- prefixed keys, which feed the state_focused entry.
	 * None of these values are trimmed, so a value with surrounding spaces fails Float.parseFloat
	 * or Color.parseColor and is logged.
	 */
	public Drawable focusedBackgroundDrawableForStyleClass(String className,
			Map<String,Map<String,String>> css)
	{
		if(!css.containsKey(className)) return null;
		Map<String, String> cssEntries = css.get(className);
		
		GradientDrawable backgroundDrawable = new GradientDrawable();
		
		boolean isBGDUsed = false;
		
		int borderColor = 0;
		try {
			if(cssEntries.containsKey("focused-border-color")) {
				borderColor = Color.parseColor(
						cssEntries.get("focused-border-color"));
			}
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			boolean borderWidthExists = cssEntries.containsKey("focused-border-width");
			if(borderWidthExists)
			{
				final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;
								
				int borderWidth = (int)TypedValue.applyDimension(
						TARGET_UNIT,
						Float.parseFloat(cssEntries.get("focused-border-width")), 
						this.context.getResources().getDisplayMetrics());
				
				// The stroke uses whatever focused border colour was parsed above, or 0 when it is
				// missing.
				backgroundDrawable.setStroke(borderWidth, borderColor);
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			boolean borderRadiusExists = 
					cssEntries.containsKey("focused-border-radius");
			if(borderRadiusExists)
			{
				final int TARGET_UNIT = TypedValue.COMPLEX_UNIT_DIP;
				float borderRadius = TypedValue.applyDimension(
						TARGET_UNIT,
						Float.parseFloat(cssEntries.get("focused-border-radius")), 
						this.context.getResources().getDisplayMetrics());
				backgroundDrawable.setCornerRadius(borderRadius);
			}
		} catch(NumberFormatException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		try {
			if(cssEntries.containsKey("focused-background-color")) {
				backgroundDrawable.setColor(
						Color.parseColor(cssEntries.get("focused-background-color")));
			}
		} catch(IllegalArgumentException exc) {
			Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", 
					Log.getStackTraceString(exc));
		}
		
		// Like the other builders, it returns a drawable whenever any focused- key exists, whether
		// or not its value parsed.
		isBGDUsed = 
				cssEntries.containsKey("focused-border-color") ||
				cssEntries.containsKey("focused-border-width") ||
				cssEntries.containsKey("focused-border-radius") ||
				cssEntries.containsKey("focused-background-color");
		
		return isBGDUsed ? backgroundDrawable : null;
	}

	/**
	 * Combines the three builders into one StateListDrawable. Each builder rechecks the class name
	 * and re-reads the same map, so the three results are independent.
	 */
	public void applyStyleForStateListBackgroundColorAttributes(View view, 
			String className, Map<String,Map<String,String>> css)
	{
		if(!css.containsKey(className)) return;

		Map<String, String> cssEntries = css.get(className);

		Drawable defaultBGDrawable = this.defaultBackgroundDrawableForStyleClass(
				className, css);
		Drawable pressedBGDrawable = this.pressedBackgroundDrawableForStyleClass(
				className, css);
		Drawable focusedBGDrawable = this.focusedBackgroundDrawableForStyleClass(
				className, css);

		// A StateListDrawable uses the first entry whose state set matches. The pressed and
		// focused entries are added first, and the empty default set, which matches any state, is
		// added last so it does not hide them.
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Pressed and focused entries need their background-color key, not just a non-null
		// drawable. A class with only pressed-border-width produces a drawable here, but it is not
		// added.
		if(pressedBGDrawable != null
				&& cssEntries.containsKey("pressed-background-color"))
		{
			stateListDrawable.addState(
					new int[] { android.R.attr.state_pressed }, pressedBGDrawable);
			// Without this a plain view never enters the pressed state, so the pressed entry would
			// never be shown.
			view.setClickable(true);
		}
		if(focusedBGDrawable != null
				&& cssEntries.containsKey("focused-background-color"))
		{
			stateListDrawable.addState(
					new int[] { android.R.attr.state_focused }, focusedBGDrawable);
			// Needed so the view can take focus during touch interaction and show the focused
			// entry there too.
			view.setFocusableInTouchMode(true);
		}

		if(defaultBGDrawable != null) {
			stateListDrawable.addState(new int[0], defaultBGDrawable);
		}

		// The background is left alone only when all three builders returned null; otherwise it is
		// replaced, even if the state list ended up with fewer entries than the non-null
		// drawables.
		if(defaultBGDrawable != null
				|| pressedBGDrawable != null
				|| focusedBGDrawable != null)
		{
			int sdkVer = android.os.Build.VERSION.SDK_INT;
			// setBackground exists only from API level 16; older levels use setBackgroundDrawable.
			if(sdkVer >= 16) {
				view.setBackground(stateListDrawable);
			} else {
				view.setBackgroundDrawable(stateListDrawable);
			}
		}
	}

	/**
	 * Same logic as applyStyleForStateListBackgroundColorAttributes, taking an ImageView: the
	 * state-list drawable goes on the background, not the image content.
	 */
	public void applyStyleForStateListBackgroundColorAttributesImage(ImageView view,
																	 String className, Map<String, Map<String, String>> css)
	{
		if(!css.containsKey(className)) return;

		Map<String, String> cssEntries = css.get(className);

		Drawable defaultBGDrawable = this.defaultBackgroundDrawableForStyleClass(
				className, css);
		Drawable pressedBGDrawable = this.pressedBackgroundDrawableForStyleClass(
				className, css);
		Drawable focusedBGDrawable = this.focusedBackgroundDrawableForStyleClass(
				className, css);

		StateListDrawable stateListDrawable = new StateListDrawable();
		// The same pressed/focused/default ordering applies here; the default entry with the empty
		// state set must stay last.
		if(pressedBGDrawable != null
				&& cssEntries.containsKey("pressed-background-color"))
		{
			stateListDrawable.addState(
					new int[] { android.R.attr.state_pressed }, pressedBGDrawable);
			view.setClickable(true);
		}
		if(focusedBGDrawable != null
				&& cssEntries.containsKey("focused-background-color"))
		{
			stateListDrawable.addState(
					new int[] { android.R.attr.state_focused }, focusedBGDrawable);
			view.setFocusableInTouchMode(true);
		}

		if(defaultBGDrawable != null) {
			stateListDrawable.addState(new int[0], defaultBGDrawable);
		}

		if(defaultBGDrawable != null
				|| pressedBGDrawable != null
				|| focusedBGDrawable != null)
		{
			int sdkVer = android.os.Build.VERSION.SDK_INT;
			if(sdkVer >= 16) {
				view.setBackground(stateListDrawable);
			} else {
				view.setBackgroundDrawable(stateListDrawable);
			}
		}
	}

    /**
     * Order matters: the plain background colour is applied first, so the state-list step can
     * overwrite it, and padding is set before margins trigger a relayout.
     */
    public void applyStyle(View view, String className,
		Map<String,Map<String,String>> css)
	{
		applyStyleForSimpleAttributes(view, className, css);
        applyStyleForPaddingAttributes(view, className, css);
        applyStyleForMarginAttributes(view, className, css);
        applyStyleForStateListBackgroundColorAttributes(view, className, css);
	}
    /**
     * Same four steps, with the ImageView variant for the background step.
     */
    public void applyStyleImage(ImageView view, String className,
								Map<String,Map<String,String>> css)
	{
		applyStyleForSimpleAttributes(view, className, css);
		applyStyleForPaddingAttributes(view, className, css);
		applyStyleForMarginAttributes(view, className, css);
		applyStyleForStateListBackgroundColorAttributesImage(view, className, css);
	}
	/**
	 * LinearLayout and FrameLayout pass through the general View path unchanged; the typed
	 * signatures only restrict what callers may pass.
	 */
	public void applyStyleLinear(LinearLayout view, String className,
								 Map<String,Map<String,String>> css)
	{
		applyStyleForSimpleAttributes(view, className, css);
		applyStyleForPaddingAttributes(view, className, css);
		applyStyleForMarginAttributes(view, className, css);
		applyStyleForStateListBackgroundColorAttributes(view, className, css);
	}
	/**
	 * The margin step uses whatever layout params the FrameLayout's own parent assigned, not the
	 * FrameLayout type itself.
	 */
	public void applyStyleFrameLayout(FrameLayout view, String className,
									  Map<String,Map<String,String>> css)
	{
		applyStyleForSimpleAttributes(view, className, css);
		applyStyleForPaddingAttributes(view, className, css);
		applyStyleForMarginAttributes(view, className, css);
		applyStyleForStateListBackgroundColorAttributes(view, className, css);
	}
}
