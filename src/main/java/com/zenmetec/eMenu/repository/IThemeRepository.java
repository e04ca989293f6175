/*
 * Declares storage operations for Theme records, including a bulk delete and a no-argument default
 * lookup.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Theme;

public interface IThemeRepository {

    boolean addTheme(Theme theme);

    boolean updateTheme(Theme theme);

    boolean deleteTheme(Theme theme);

    boolean deleteAllTheme();

    Theme getTheme(int theme_id);

    Theme getDefaultTheme();
}
