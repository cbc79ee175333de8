/*
 * Extends the tab bar so a caller can pass a fragment manager, container id and fragment list
 * along with the tab entries. setTabData builds a FragmentChangeManager from these and writes it
 * into the parent's private field by reflection. It then hands the tab entries to the parent's own
 * setTabData.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.utils.FragmentChangeManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyCommonTableLayout extends CommonTabLayout {

    public MyCommonTableLayout(Context context) {
        super(context);
    }

    public MyCommonTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCommonTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities,
            FragmentManager fm, int containerViewId,
            ArrayList<Fragment> fragments) {
        Field mFragmentChangeManager = null;
        try {
            // 通过反射替换父类私有的 FragmentChangeManager
            mFragmentChangeManager = CommonTabLayout.class.getDeclaredField("mFragmentChangeManager");
            mFragmentChangeManager.setAccessible(true);
            FragmentChangeManager fragmentChangeManager=new FragmentChangeManager(fm,containerViewId,fragments);
            mFragmentChangeManager.set(this,fragmentChangeManager);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Runs after the field is written, so the new manager is already in place when the tabs
        // are applied.
        setTabData(tabEntities);
    }

}
