/*
 * Maps layout resource ids and view tags to the data-binding classes of six layouts. A static
 * table turns each R.layout id into a small local constant. getDataBinder switches on that
 * constant and checks the view's root tag before it constructs the matching binding. getLayoutId
 * goes the other way, from tag string to resource id, and convertBrIdToString gives names for
 * binding variable ids. collectDependencies returns the base adapters mapper from the data-binding
 * library as the only dependency.
 */
package com.galtatia.ponchopayments;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.ponchopayments.databinding.HeaderLayoutBindingImpl;
import com.galtatia.ponchopayments.databinding.RetryConnectionBindingImpl;
import com.galtatia.ponchopayments.databinding.UnipayPaypalBottomSheetBindingImpl;
import com.galtatia.ponchopayments.databinding.UnipayPaypalBottomSheetLayoutBindingImpl;
import com.galtatia.ponchopayments.databinding.UnipayPaypalProfileBindingImpl;
import com.galtatia.ponchopayments.databinding.UnipayPaypalProfileLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these six.
   */
  private static final int LAYOUT_FRAGMENTUNIPAYPAYPALBOTTOMSHEET = 1;

  private static final int LAYOUT_FRAGMENTUNIPAYPAYPALPROFILEBOTTOMSHEET = 2;

  private static final int LAYOUT_NONETWORK = 3;

  private static final int LAYOUT_TOOLBARWITHBACKBUTTON = 4;

  private static final int LAYOUT_UNIPAYPAYPALBOTTOMSHEETLAYOUT = 5;

  private static final int LAYOUT_UNIPAYPAYPALPROFILELAYOUT = 6;

  /**
   * Keyed by R.layout id, with the local constant as the value. The capacity of 6 matches the six
   * entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.ponchopayments.R.layout.fragment_unipay_paypal_bottom_sheet, LAYOUT_FRAGMENTUNIPAYPAYPALBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.ponchopayments.R.layout.fragment_unipay_paypal_profile_bottom_sheet, LAYOUT_FRAGMENTUNIPAYPAYPALPROFILEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.ponchopayments.R.layout.nonetwork, LAYOUT_NONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.ponchopayments.R.layout.toolbar_with_back_button, LAYOUT_TOOLBARWITHBACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.ponchopayments.R.layout.unipay_paypal_bottomsheet_layout, LAYOUT_UNIPAYPAYPALBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.ponchopayments.R.layout.unipay_paypal_profile_layout, LAYOUT_UNIPAYPAYPALPROFILELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId yields 0, which skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout requires a root tag, and a missing one is an error rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string "layout/<name>_0". Any other tag throws
      // IllegalArgumentException instead of returning null. Binding class names do not follow the
      // layout names, for example nonetwork builds RetryConnectionBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTUNIPAYPAYPALBOTTOMSHEET: {
          if("layout/fragment_unipay_paypal_bottom_sheet_0".equals(tag)) {
            return new UnipayPaypalBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unipay_paypal_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNIPAYPAYPALPROFILEBOTTOMSHEET: {
          if("layout/fragment_unipay_paypal_profile_bottom_sheet_0".equals(tag)) {
            return new UnipayPaypalProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unipay_paypal_profile_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_NONETWORK: {
          if("layout/nonetwork_0".equals(tag)) {
            return new RetryConnectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nonetwork is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARWITHBACKBUTTON: {
          if("layout/toolbar_with_back_button_0".equals(tag)) {
            return new HeaderLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_with_back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIPAYPAYPALBOTTOMSHEETLAYOUT: {
          if("layout/unipay_paypal_bottomsheet_layout_0".equals(tag)) {
            return new UnipayPaypalBottomSheetLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unipay_paypal_bottomsheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIPAYPAYPALPROFILELAYOUT: {
          if("layout/unipay_paypal_profile_layout_0".equals(tag)) {
            return new UnipayPaypalProfileLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unipay_paypal_profile_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. No case builds a binding from a view array, so this
    // method either throws on a missing tag or returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/nonetwork_0" returns R.layout.nonetwork, while any tag not in the map
    // returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and id 1 gives "paymentUIValues". Any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is created anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled by its static initializer the first time sKeys is touched,
   * so the table is built only when a conversion is first requested.
   */
  private static class InnerBrLookup {
    private static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "paymentUIValues");
    }
  }

  /**
   * Reverse of the switch in getDataBinder. The keys are the same tag strings that getDataBinder
   * accepts, each mapped to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_unipay_paypal_bottom_sheet_0", com.galtatia.ponchopayments.R.layout.fragment_unipay_paypal_bottom_sheet);
      sKeys.put("layout/fragment_unipay_paypal_profile_bottom_sheet_0", com.galtatia.ponchopayments.R.layout.fragment_unipay_paypal_profile_bottom_sheet);
      sKeys.put("layout/nonetwork_0", com.galtatia.ponchopayments.R.layout.nonetwork);
      sKeys.put("layout/toolbar_with_back_button_0", com.galtatia.ponchopayments.R.layout.toolbar_with_back_button);
      sKeys.put("layout/unipay_paypal_bottomsheet_layout_0", com.galtatia.ponchopayments.R.layout.unipay_paypal_bottomsheet_layout);
      sKeys.put("layout/unipay_paypal_profile_layout_0", com.galtatia.ponchopayments.R.layout.unipay_paypal_profile_layout);
    }
  }
}
