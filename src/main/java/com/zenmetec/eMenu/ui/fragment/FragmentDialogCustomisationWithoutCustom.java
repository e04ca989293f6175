package com.zenmetec.eMenu.ui.fragment;

/**
 * The customisation dialog under the name its own view binding is made for; it adds nothing.
 */
public class FragmentDialogCustomisationWithoutCustom extends FragmentDialogCustomization {
}
