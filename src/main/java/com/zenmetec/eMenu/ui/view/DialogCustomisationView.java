/*
 * Declares no methods, so it only marks implementing types.
 */
package com.zenmetec.eMenu.ui.view;

public interface DialogCustomisationView
{
}
