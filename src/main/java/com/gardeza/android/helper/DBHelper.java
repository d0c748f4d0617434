package com.gardeza.android.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gardeza.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        super(context, "gardeza.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE didi_city (city_id INTEGER, city_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<TaxiCityModel> getTaxiCityDiDiList() {
        ArrayList<TaxiCityModel> list = new ArrayList<TaxiCityModel>();
        Cursor cursor = getReadableDatabase().query("didi_city", null, null, null, null, null, "city_id");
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
        SQLiteDatabase db = getWritableDatabase();
        for (TaxiCityModel city : list) {
            ContentValues values = new ContentValues();
            values.put("city_id", city.cityId);
            values.put("city_name", city.cityName);
            db.insert("didi_city", null, values);
        }
    }
}
