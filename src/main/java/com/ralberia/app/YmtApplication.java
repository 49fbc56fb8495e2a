/*
 * At start-up, sets up push notifications, turns off HTTP keep-alive and starts the Zilla
 * framework, whose ready callback opens and closes the database. It also holds a sync routine.
 * That routine reads the update time of the last cached recommendation row and posts it with
 * sysMark to the server. On a reply whose result is "1", it rebuilds each item, gathers the items
 * in the lists field, and swaps them into the database.
 */
package com.ralberia.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ralberia.app.db.DBManager;
import com.ralberia.app.httpservice.RecommendBactService;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.httpservice.model.RecommendBactModel;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.alvitia.android.zillacore.libzilla.Zilla;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class YmtApplication extends Application {

    private static String TAG = "YmtApplication";

    RecommendBactService service;
    List<RecommendBactMessageItemModel> lists = new ArrayList<RecommendBactMessageItemModel>();

    @Override
    public void onCreate() {
        super.onCreate();
        
        JPushInterface.setDebugMode(false); 
        JPushInterface.init(this);
        // This is a JVM-wide system property, so it affects every HttpURLConnection the process
        // opens from here on, not only the calls made in this class.
        System.setProperty("http.keepAlive", "false");


        // 框架初始化
        new Zilla()
                .setCallBack(new Zilla.InitCallback() {
                    // 框架初始化完成后，调用此方法
                    @Override
                    public void onInit(Context context) {

                        // db manager
                        initDB();
                    }
                }).initSystem(this);
    }

    /**
     * Opens and at once closes the database through DBManager; it runs only from the Zilla init
     * callback, so the framework is ready first.
     */
    private void initDB(){
        DBManager dbm = new DBManager(this.getApplicationContext());
        dbm.openDatabase();
        dbm.closeDatabase();
    }
    
    /**
     * time is the cursor sent as updateTime, and sysMark is the fixed tag sent with the request.
     */
    private String time;
    private String sysMark="YMTHOME";
    private void initRecommendBact(){
    	// The last row that queryAll returns supplies the cursor, e.g. with three rows, l.get(2)'s
    	// update time is used; a null or empty result falls back to a fixed early date.
    	List<RecommendBactMessageItemModel> l= DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class);
    	if(l!=null && l.size()!=0){
    		time=l.get(l.size()-1).getUpdateTime();
    	}else{
    		time="1900-01-01 00:00:00";
    	}
    	service = ZillaApi.NormalRestAdapter.create(RecommendBactService.class);
    	service.getRecommendBact(sysMark, time, new Callback<RecommendBactModel>() {
			@Override
			public void failure(RetrofitError error) {
			}
			
			@Override
			public void success(RecommendBactModel recommendBactModel, Response response) {
				try{
					// Only a result of "1" is processed; any other value leaves the cache
					// untouched.
					if("1".equals(recommendBactModel.getResult())){
						Gson gson=new Gson();
			    		// The message is round-tripped through JSON as a generic List so each
			    		// element can be serialized again and parsed into the item type below.
			    		String modelMessageJson=gson.toJson(recommendBactModel.getMessage());
			    		List<?> modelMessageTemp = gson.fromJson(modelMessageJson, List.class);
			    		if(modelMessageTemp!=null && modelMessageTemp.size()!=0){
			    			// Rows are replaced wholesale, and only when the list is non-empty and each
			    			// of its items is read. An empty reply, or an item that fails, keeps the old data.
			    			for(int i=0;i<modelMessageTemp.size();i++){
			    				String tempMessageJson=gson.toJson(modelMessageTemp.get(i));
			    				RecommendBactMessageItemModel modelMessage = gson.fromJson(tempMessageJson, RecommendBactMessageItemModel.class);
			    				// Every item takes the reply's top-level update time, and the last
			    				// saved row's value becomes the cursor on the next call.
			    				modelMessage.setUpdateTime(recommendBactModel.getUpdateTime());
			    				List<String> bactCodesList=modelMessage.getBactCodes();
			    				// Joins the codes with commas, e.g. ["A","B","C"] gives "A,B,C". A
			    				// null list throws before any row is replaced.
			    				String bactCodes="";
			    				for(int j=0;j<bactCodesList.size();j++){
			    					if(j==bactCodesList.size()-1){
			    						bactCodes+=bactCodesList.get(j);
			    					}else{
			    						bactCodes+=bactCodesList.get(j)+",";
			    					}
			    				}
			    				modelMessage.setBactCode(bactCodes);
			    				lists.add(modelMessage);
			    			}
			    			DBOperator.getInstance().deleteAll(RecommendBactMessageItemModel.class);
			    			DBOperator.getInstance().saveList(lists);
			    		}
					}
				}catch(Exception e){
					// Any exception, such as a null reply or a null code list, ends here and is
					// only logged.
					Log.e(TAG, e.getMessage());
				}
			}
		});
    	
    }
    
    /**
     * Uses the same yyyy-MM-dd HH:mm:ss pattern as the fallback cursor, in the device's default
     * time zone.
     */
    private String getSystemTime(){
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    	return df.format(new Date());// new Date()为获取当前系统时间
    }
    
}
