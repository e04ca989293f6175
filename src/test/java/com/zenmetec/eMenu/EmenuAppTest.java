/*
 * Drives EmenuApp against Robolectric's database and files. The tests check the style map built
 * from the active theme's CSS file, and the fallback to the default dish image when a dish's file
 * is absent. They also check favourites looked up by dish id, including with no list, and that
 * removeAllData empties every data table and deletes the stored images.
 */
package com.zenmetec.eMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.database.TableTheme;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.model.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmenuAppTest {

    private EmenuApp app;

    @Before
    public void setUp() {
        app = (EmenuApp) RuntimeEnvironment.getApplication();
    }

    /**
     * mkdirs creates the app's folders the first time a test writes into them.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void styleMapComesFromTheActiveThemesCssFile() throws Exception {
        // No theme stored yet: an empty map, never null.
        app.defineCSSParser();
        // Before any theme is saved, defineCSSParser leaves an empty map. getStyleMap still
        // returns a map rather than null.
        assertNotNull(app.getStyleMap());
        assertTrue(app.getStyleMap().isEmpty());

        Theme theme = new Theme();
        theme.setId(3);
        theme.setNam("Dark");
        theme.setFile_name("dark_theme.css");
        // The theme is marked active; this is the one defineCSSParser loads the file name from.
        theme.setIs_active(true);
        new TableTheme(app.getDatabase()).saveTheme(theme);
        // The CSS goes to the path getZenmeTecFile gives for the theme's file name, and the file
        // must exist before defineCSSParser runs.
        write(CommonUtil.getZenmeTecFile("dark_theme.css"),
                ".DialogMessageButtonOk { text-color: #FFFFFFFF; background-color: #FF112233 }");

        // A second call rebuilds the map, so the empty map from the first call does not remain.
        app.defineCSSParser();

        Map<String, String> style = app.getStyleMap().get("DialogMessageButtonOk");
        assertEquals("#FF112233", style.get("background-color"));
        assertEquals("#FFFFFFFF", style.get("text-color"));
    }

    @Test
    public void dishImageFallsBackToTheDefaultImageWhenItsFileIsMissing() throws Exception {
        DynamicUI defaultUi = new DynamicUI();
        defaultUi.setId(1);
        // The active DynamicUI row names the default image file that dishImageWithDefault falls
        // back to.
        defaultUi.setImage_location("android_default_image");
        defaultUi.setImage_filename("default_dish.png");
        defaultUi.setIs_active(true);
        new TableDynamicUI(app.getDatabase()).saveDynamicUI(defaultUi);
        // Only the files' existence matters here; their contents are never read as images.
        write(CommonUtil.imagePath("default_dish.png"), "png");
        write(CommonUtil.imagePath("laksa.png"), "png");

        // laksa.png exists, so its own path is returned. satay.png was never written, so the
        // default image's path is returned.
        assertEquals(CommonUtil.imagePath("laksa.png"), EmenuApp.dishImageWithDefault("laksa.png", app));
        assertEquals(CommonUtil.imagePath("default_dish.png"), EmenuApp.dishImageWithDefault("satay.png", app));
    }

    private static Dish dish(int id) {
        Dish dish = new Dish();
        dish.setDish_id(id);
        return dish;
    }

    @Test
    public void favouritesGoByDishIdAndToleratesNoList() {
        // With a null list, isInFavouriteLst returns false and removeFavoriteItem returns without
        // throwing.
        EmenuApp.setFavouriteLst(null);
        assertFalse(EmenuApp.isInFavouriteLst(7));
        EmenuApp.removeFavoriteItem(7);

        List<Dish> favourites = new ArrayList<>();
        favourites.add(dish(7));
        favourites.add(dish(9));
        EmenuApp.setFavouriteLst(favourites);

        // Another Dish object with the same id is in the list; another id is not.
        assertTrue(EmenuApp.isInFavouriteLst(7));
        // Dish id 8 is not in the list. Only ids are compared, and the list holds 7 and 9.
        assertFalse(EmenuApp.isInFavouriteLst(8));

        // Removing id 7 leaves the dish with id 9 in the list.
        EmenuApp.removeFavoriteItem(7);
        assertFalse(EmenuApp.isInFavouriteLst(7));
        assertTrue(EmenuApp.isInFavouriteLst(9));
    }

    @Test
    public void removeAllDataEmptiesTheMenuTablesAndImages() throws Exception {
        SQLiteDatabase db = app.getDatabase();
        ContentValues category = new ContentValues();
        category.put("category_id", 1);
        category.put("category_name", "Mains");
        db.insert("category", null, category);
        ContentValues dish = new ContentValues();
        dish.put("dish_id", 2);
        dish.put("dish_name", "Laksa");
        db.insert("dish", null, dish);
        write(CommonUtil.imagePath("laksa.png"), "png");

        EmenuApp.removeAllData();

        // The query lists every table except the ones Android and SQLite add for their own
        // bookkeeping.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        // Requiring more than 30 tables keeps the row-count loop from passing because the query
        // returned few or no tables.
        assertTrue(tables.getCount() > 30);
        while (tables.moveToNext()) {
            Cursor rows = db.rawQuery("SELECT COUNT(*) FROM " + tables.getString(0), null);
            rows.moveToFirst();
            // The table name is the assertion message, so a failure names the table that still
            // holds rows.
            assertEquals(tables.getString(0), 0, rows.getInt(0));
            rows.close();
        }
        tables.close();
        // removeAllData deletes image files as well as rows.
        assertFalse(CommonUtil.imagePath("laksa.png").exists());
    }
}
