/*
 * Data binding mapper for this module, which registers no layouts of its own. LAYOUT_IDS is empty,
 * both getDataBinder methods return null, and collectDependencies names the base adapters mapper
 * and the preLogin module's mapper. convertBrIdToString turns binding variable ids into property
 * names.
 */
package com.teldetra.mb.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every id and the tag checks below never throw.
   */
  private static final SparseIntArray EMPTY_COUNTS = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evdaza.preLogin.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int viewId) {
    if(EMPTY_COUNTS.get(viewId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int viewId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(EMPTY_COUNTS.get(viewId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag absent from LAYOUT_IDS.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 9 map to names; SparseArray.get returns null for any other id.
    String tmpVal = BrIdMap.BR_NAMES.get(localId);
    return tmpVal;
  }

  private static class BrIdMap {
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(11);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "transactionItem");
      BR_NAMES.put(2, "menuInfo");
      BR_NAMES.put(3, "cardInfo");
      BR_NAMES.put(4, "contactInfo");
      BR_NAMES.put(5, "contactClick");
      BR_NAMES.put(6, "cardListener");
      BR_NAMES.put(7, "menuClick");
      BR_NAMES.put(8, "ussdClick");
      BR_NAMES.put(9, "ussdInfo");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(0);
  }
}
