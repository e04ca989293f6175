/*
 * Themes are served through IThemeRepository. Each public method returns false or null regardless
 * of input, and a private helper copies one Theme's fields onto another.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Theme;
import com.zenmetec.eMenu.repository.IThemeRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

public class ThemeRepository extends BaseRealmService implements IThemeRepository{

    public ThemeRepository(Context context) {
        super(context);
    }

    public ThemeRepository() {
        super();
    }

    @Override
    public boolean addTheme(Theme theme) {
        return false;
    }

    @Override
    public boolean updateTheme(Theme theme) {
        return false;
    }


    @Override
    public Theme getDefaultTheme(){
        // No default theme is returned, so callers must handle null.
        return null;
    }

    /**
     * Overwrites theme's id, name, default, active and deleted flags, file name, last update,
     * creator and download URL with input's values, mutating theme in place. The name goes through
     * setNam. Both arguments must be non-null.
     */
    private void assignThemeFrom(Theme input, Theme theme){
        theme.setId(input.getId());
        theme.setNam(input.getName());
        theme.setIs_default(input.is_default());
        theme.setFile_name(input.getFile_name());
        theme.setIs_active(input.is_active());
        theme.setIs_deleted(input.is_deleted());
        theme.setLast_update(input.getLast_update());
        theme.setCreated_by(input.getCreated_by());
        theme.setDownload_url(input.getDownload_url());
    }

    @Override
    public Theme getTheme(int id) {
        return null;
    }

    @Override
    public boolean deleteTheme(Theme theme){
        return false;
    }

    @Override
    public boolean deleteAllTheme() {
        return false;
    }
}
