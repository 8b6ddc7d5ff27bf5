/*
 * Lets the user pick a card component and hands the choice back to the calling activity through
 * setResult: a date style, the current place, or today's weather, each tagged with its position
 * under the "date_type" extra. The location and weather choices depend on a single high-accuracy
 * AMap fix, which starts only once both location permissions are granted; its callback stores the
 * fix and tries a weather lookup. That lookup also needs cityInfos, which ZipTask unpacks from an
 * asset zip and parses off the main thread. Both the fix callback and ZipTask's completion try the
 * lookup, and it proceeds only once the list and a city name both exist. The OkHttp callback fills
 * the three weather strings that the weather buttons require before returning.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.CityInfo;
import com.seldano.cardmade.bean.WeatherInfo;
import com.seldano.cardmade.fontUtil.FileUtil;
import com.seldano.cardmade.fontUtil.ZipUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ComponentActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.date_title)
    TextView dateTitle;
    @BindView(R.id.date_all_one)
    LinearLayout dateAllOne_ll;
    @BindView(R.id.date_all_two)
    LinearLayout dateAllTwo_ll;
    @BindView(R.id.location_all_one)
    LinearLayout locationAllOne_ll;
    @BindView(R.id.weather_all_one)
    LinearLayout weatherAllOne_ll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back_ib;

    /**
     * Set as soon as a fix is requested, not when one arrives, so a tap while locating gets the
     * failure toast instead of a second permission request.
     */
    private boolean locationStarted = false;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the last successful fix only; failed fixes leave it unchanged, so it stays null until
     * the first success.
     */
    public AMapLocation location = null;

    private boolean isSuccessGetWeather = false;

    /**
     * Filled from the first forecast entry by the network callback and empty until a lookup
     * succeeds; the weather buttons treat an empty temperature as no weather yet.
     */
    private String temperatureString = "";
    private String weatherQualityString = "";
    private String weatherWindString = "";

    /**
     * Result codes passed to setResult, telling the caller which kind of component the returned
     * intent carries.
     */
    public static final int RESULT_DATE = 0;
    public static final int RESULT_LOCATION = 1;
    public static final int RESULT_WEATHER = 2;

    public static final String RESULT_CODE = "result_code";
    /**
     * Extra keys for the country, city and district names copied from the fix.
     */
    public static final String LOCATION_COUNTRY = "country";
    public static final String LOCATION_CITY = "city";
    public static final String LOCATION_DISTRICT = "district";

    /**
     * Extra keys for the weather strings: the low~high temperature, the weather type, and the wind
     * direction plus force.
     */
    public static final String WEATHER_TEMPERATURE = "weather_high_low";
    public static final String WEATHER_QUALITY = "city_quality";
    public static final String WEATHER_WIND = "city_fengji";

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.component);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_component;
    }

    @Override
    public void initView() {
        // Each child's 1-based position becomes its tag and is returned as "date_type" with
        // RESULT_DATE.
        for (int i = 0; i < dateAllOne_ll.getChildCount(); i++) {
            View v = dateAllOne_ll.getChildAt(i);
            v.setTag(i + 1);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("date_type", tag);
                    setResult(RESULT_DATE, intent);
                    finish();
                }
            });
        }
        // The second row starts at 4, so with three children in the first row (tags 1 to 3) both
        // rows form one sequence; for example, its second child returns 5.
        for (int i = 0; i < dateAllTwo_ll.getChildCount(); i++) {
            View v = dateAllTwo_ll.getChildAt(i);
            v.setTag(i + 4);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("date_type", tag);
                    setResult(RESULT_DATE, intent);
                    finish();
                }
            });
        }


        // Asking here starts locating as early as possible, so a fix may be ready by the time the
        // user taps a location or weather button.
        toGetLocationPermission();

        initLocationView();

        initWeatherView();

        // Must be set before ZipTask runs, because its background work reads and writes this
        // preference store; the weather request also reads its base address from it.
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        new ZipTask().execute();

    }

    /**
     * Weather children are tagged from 1 like the date rows. A tap returns only when a fix exists
     * and a lookup has filled the temperature; if no fix was ever requested, it re-runs the
     * permission check, which starts locating if granted.
     */
    private void initWeatherView() {
        for (int i = 0; i < weatherAllOne_ll.getChildCount(); i++) {
            View v = weatherAllOne_ll.getChildAt(i);
            v.setTag(i + 1);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    if (locationStarted) {
                        if (location == null) {
                            Toast.makeText(ComponentActivity.this, "定位失败,请手动输入位置", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(temperatureString)) {
                            Toast.makeText(ComponentActivity.this, "获取天气失败～", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("date_type", tag);
                        intent.putExtra(WEATHER_TEMPERATURE, temperatureString);
                        intent.putExtra(WEATHER_QUALITY, weatherQualityString);
                        intent.putExtra(WEATHER_WIND, weatherWindString);
                        setResult(RESULT_WEATHER, intent);
                        finish();
                    } else {
                        toGetLocationPermission();
                    }
                }
            });
        }
    }

    /**
     * Same flow as the weather row, but it needs only the fix: the country, city and district from
     * it go back with RESULT_LOCATION.
     */
    private void initLocationView() {
        for (int i = 0; i < locationAllOne_ll.getChildCount(); i++) {
            View v = locationAllOne_ll.getChildAt(i);
            v.setTag(i + 1);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    if (locationStarted) {
                        if (location == null) {
                            Toast.makeText(ComponentActivity.this, "定位失败,请手动输入位置", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("date_type", tag);
                        intent.putExtra(LOCATION_COUNTRY, location.getCountry());
                        intent.putExtra(LOCATION_CITY, location.getCity());
                        intent.putExtra(LOCATION_DISTRICT, location.getDistrict());
                        setResult(RESULT_LOCATION, intent);
                        finish();
                    } else {
                        toGetLocationPermission();
                    }
                }
            });
        }
    }

    /**
     * Shows a loading dialog that onLocationChanged hides. Any earlier client is destroyed first,
     * so repeated calls after a grant or retry do not keep an older client alive alongside the new
     * one.
     */
    private void initLocation() {
        locationStarted = true;
        showDialogLoading("正在定位...");
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);

        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }


    /**
     * Releases the location client if locating was ever started; it is null otherwise.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    @OnClick({R.id.date_all_one, R.id.date_all_two, R.id.location_all_one, R.id.weather_all_one, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Starts locating at once when both coarse and fine location are already granted. Otherwise it
     * asks for both with request code 1 and leaves the start to onRequestPermissionsResult.
     */
    void toGetLocationPermission() {
        //需要获取的权限
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (ContextCompat.checkSelfPermission(this,
                perms[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                perms[1]) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        } else {
            ActivityCompat.requestPermissions(this,
                    perms,
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked, so any permission result reaches this logic. An empty
        // grantResults array leaves granted false and shows the refusal toast.
        boolean granted = false;
        if (grantResults != null) {
            // the last result decides
            for (int i = 0; i < grantResults.length; i++) {
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            initLocation();
        } else {
            Toast.makeText(this, R.string.location_permisson_refuse, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs for every callback, success or not, and hides the loading dialog first so a failed fix
     * does not leave it showing. Only error code 0 counts as success: the fix is kept and a
     * weather lookup is tried for its city. On an error, the previous fix, if any, stays in place.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        hideDialogLoading();
        if (location != null) {
            if (location.getErrorCode() == 0) {
                Toast.makeText(this, R.string.location_success, Toast.LENGTH_SHORT).show();
                this.location = location;
                //定位成功回调信息，设置相关消息
                Log.d("ComponentActivity", location.getCity());
                Log.d("ComponentActivity", location.getProvince());
                Log.d("ComponentActivity", location.getCountry());
                Log.d("ComponentActivity", location.getDistrict());
                Log.d("ComponentActivity", location.getAddress());
                Log.d("ComponentActivity", location.getCityCode());

                // If ZipTask has not finished parsing the city list yet, this returns without a
                // request, and ZipTask's onPostExecute retries with the stored fix.
                toGetWeather(location.getCity());


            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }

    /**
     * Unpacks the city list from the bundled city.zip asset into the root path and parses it into
     * cityInfos off the main thread.
     */
    private class ZipTask extends AsyncTask<Void, Void, Void> {

        String cityJsonName = "city.json";

        @Override
        protected Void doInBackground(Void... voids) {

            File cityJson = new File(FileUtil.getRootPath() + cityJsonName);
            // Unzips when the JSON file is missing or the "city" preference marker is absent, so a
            // file left behind without a marker is extracted again. The marker is written only
            // after decompress returns without an IOException; only its presence matters, not its
            // value.
            if (!cityJson.exists() || !sharedPreferencesUtil.contain("city")) {
                try {
                    ZipUtil.decompress(getAssets().open("city.zip"), FileUtil.getRootPath(), true);
                    sharedPreferencesUtil.put("city", "xx");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Parsing runs whether or not unzipping just happened. If the file cannot be
                // opened or read, the IOException is logged and cityInfos stays null, so every
                // later toGetWeather call returns without a request.
                FileInputStream fis = new FileInputStream(FileUtil.getRootPath() + cityJsonName);
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Gson gson = new GsonBuilder().create();
                cityInfos = gson.fromJson(isr, new TypeToken<List<CityInfo>>() {
                }.getType());
                isr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A fix that came before the list was read gets its weather now.
            if (location != null) {
                toGetWeather(location.getCity());
            }
        }
    }

    /**
     * City entries from city.json, each giving a name and the code the weather request needs; null
     * until ZipTask finishes parsing.
     */
    List<CityInfo> cityInfos;
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * An empty city name, or a city list not read yet, returns early with no request; ZipTask asks
     * again once the list is read.
     */
    void toGetWeather(String city) {
        if (TextUtils.isEmpty(city) || cityInfos == null) {
            isSuccessGetWeather = false;
            return;
        }
        // If no entry matches either way, no request is made and the weather strings stay empty,
        // so the weather buttons keep showing the failure toast.
        for (CityInfo cityInfo : cityInfos) {
            // Matches by substring in either direction. A located name "Xcity" matches a list
            // entry "X", and the reverse also holds. The first matching entry is asked for.
            if (city.contains(cityInfo.getCity_name()) || cityInfo.getCity_name().contains(city)) {
                toGetWeatherFromNet(cityInfo.getCity_code());
                break;
            }
        }
    }

    /**
     * The request address is the "weather_url" preference, or the built-in default when that is
     * unset, with the city code appended directly. The callback runs on OkHttp's thread, not the
     * main thread.
     */
    private void toGetWeatherFromNet(String cityCode) {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(sharedPreferencesUtil.getSharedPreference("weather_url", "http://t.weather.sojson.com/api/weather/city/") + cityCode).build();
        client.newCall(request).enqueue(new Callback() {
            // A failed call changes nothing, so the previous weather strings (empty at first)
            // remain.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Log.d("ComponentActivity", "weatherinfo:" + body);
                    Gson gson = new GsonBuilder().create();
                    WeatherInfo weatherInfo = gson.fromJson(body, WeatherInfo.class);
                    // Every level down to a non-empty forecast list is checked before index 0 is
                    // read, and only that first entry is used. For example, a low of "L" and a
                    // high of "H" give "L~H"; wind is direction and force joined by one space.
                    if (weatherInfo != null && weatherInfo.getData() != null && weatherInfo.getData().getForecast() != null && weatherInfo.getData().getForecast().size() > 0) {
                        Log.d("ComponentActivity", weatherInfo.getData().getForecast().get(0).getSunset());

                        temperatureString = weatherInfo.getData().getForecast().get(0).getLow() + "~" + weatherInfo.getData().getForecast().get(0).getHigh();
                        weatherQualityString = weatherInfo.getData().getForecast().get(0).getType();
                        weatherWindString = weatherInfo.getData().getForecast().get(0).getFx() + " "  + weatherInfo.getData().getForecast().get(0).getFl();
                    } else {
                        Log.d("ComponentActivity", "get weather error");
                    }

                }
                // Closed whether or not the status was successful, releasing the connection.
                response.close();
            }
        });
    }
}
