/*
 * Local SQLite store of taxi cities: the constructor opens gardeza.db and creates the didi_city
 * table when it is missing. insertTaxiCityList appends rows, and getTaxiCityDiDiList reads every
 * row back as TaxiCityModel objects.
 */
package com.gardeza.android.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gardeza.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

public class DBHelper {
    SQLiteDatabase mDatabase;

    public DBHelper(Context context) {
        mDatabase = context.openOrCreateDatabase("gardeza.db", Context.MODE_PRIVATE, null);
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS didi_city (city_id INTEGER, city_name TEXT)");
    }

    public ArrayList<TaxiCityModel> getTaxiCityDiDiList() {
        ArrayList<TaxiCityModel> list = new ArrayList<TaxiCityModel>();
        // Null columns select all of them in table order, so index 0 is city_id and 1 is
        // city_name.
        Cursor cursor = mDatabase.query("didi_city", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TaxiCityModel city = new TaxiCityModel();
            city.cityId = cursor.getInt(0);
            city.cityName = cursor.getString(1);
            list.add(city);
        }
        cursor.close();
        return list;
    }

    public void insertTaxiCityList(ArrayList<TaxiCityModel> list) {
        // Appends one row per city and replaces nothing, so saving the same list twice stores each
        // city twice.
        for (TaxiCityModel city : list) {
            ContentValues values = new ContentValues();
            values.put("city_id", city.cityId);
            values.put("city_name", city.cityName);
            mDatabase.insert("didi_city", null, values);
        }
    }
}
