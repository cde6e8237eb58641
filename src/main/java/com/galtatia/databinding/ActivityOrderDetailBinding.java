/*
 * Gives typed access to every view in the activity_order_detail layout, so callers don't need
 * their own findViewById lookups. A caller either inflates the layout through one of the two
 * inflate methods, which pass the new tree to bind, or passes an already inflated tree straight to
 * bind. bind looks up each required id under the root, wraps the two included sub-layouts in their
 * own binding classes, and builds the object through the private constructor. If any id is absent
 * it throws rather than return a partly filled binding. Once built, the object is read-only and
 * getRoot returns the top of the tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.progressview.IndeterminateCircularProgress;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.OrderDetailsView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding always points at the same view objects for its whole life. It keeps strong
 * references to those views, so holding a binding longer than its view tree keeps that tree in
 * memory.
 */
public final class ActivityOrderDetailBinding {
          /**
           * The top of the inflated tree. It is typed as ConstraintLayout because bind casts the
           * root it is given to that class. It stays private and is exposed only through getRoot.
           */
          private final ConstraintLayout rootView;
          public final Button buttonInvite;
          public final Button buttonReorder;
          /**
           * A ConstraintLayout Group is a helper that applies visibility and similar changes to a
           * set of referenced views together. Setting visibility on this field changes all the
           * views it references, not a single widget.
           */
          public final Group groupShareReferral;
          /**
           * Guidelines are invisible positioning aids inside ConstraintLayout. They are stored
           * like every other id, and changing their position moves every view constrained to them.
           */
          public final Guideline guidelineEnd;
          public final Guideline guidelineStart;
          public final ImageView imageAddressIcon;
          public final ImageView imageReferral;
          public final LinearLayout layoutAmountToPay;
          /**
           * This field holds a NonetworkBinding wrapped around an included sub-layout, not a plain
           * View. Its children are reached through that binding's own fields.
           */
          public final NonetworkBinding layoutNonetwork;
          public final LinearLayout linearCashback;
          public final LinearLayout linearRefundAmount;
          public final LinearLayout linearRefundBox8;
          public final LinearLayout linearRefundLayout;
          public final OrderDetailsView orderDetailView;
          public final IndeterminateCircularProgress progressCircular;
          public final RecyclerView recyclerOffers;
          public final RelativeLayout relativeAdvertisement;
          public final RelativeLayout relativeBillDetails;
          public final RelativeLayout relativeCashback;
          /**
           * This field is typed as LinearLayout, matching the type bind reads for the same id.
           * Code that uses it gets LinearLayout methods, not RelativeLayout ones.
           */
          public final LinearLayout relativeInvoice;
          public final RelativeLayout relativePaymentInfo;
          public final RelativeLayout relativePreorderDetails;
          public final RelativeLayout relativeRefund;
          public final View separator;
          public final View separator1;
          public final View separator4;
          /**
           * This field is typed as TextView, not a plain View like the other separator fields.
           * bind reads it as a TextView, so text can be set on it directly.
           */
          public final TextView separatorAddressName;
          public final View separatorAdvertisement;
          public final View seperatorReferral;
          public final TextView textAddressLandmark;
          public final TextView textAddressLine;
          public final TextView textAddressName;
          public final TextView textAddressTag;
          public final CustomTextView textAdvertisementTitle;
          public final TextView textAmountDue;
          public final TextView textDeliveryDate;
          public final TextView textDeliveryStatus;
          public final TextView textDeliveryText;
          public final TextView textInitiatedOn;
          public final TextView textInvoice;
          public final TextView textPaymentMethod;
          public final CustomTextView textPreorderSlot;
          public final CustomTextView textPreorderSlotTitle;
          public final CustomTextView textPreorderTypeTitle;
          public final TextView textReferTitle;
          public final TextView textReferral;
          public final TextView textRefundAmountBox8money;
          public final TextView textRefundAmountMethod;
          public final CustomTextView textRefundBox8money;
          public final TextView textRefundDate;
          public final CustomTextView textRefundPmethodName;
          public final TextView textRefundRemark;
          public final CustomTextView textRefundTitle;
          public final CustomTextView textTitlePayment;
          public final CustomTextView textTotalCashback;
          public final TextView textTrackingId;
          public final TextView textTrackingPretext;
          /**
           * Like layoutNonetwork, this field is a nested binding (ToolbarWithButtonAndTextBinding)
           * for an included layout. The views inside the toolbar are reached through its fields.
           */
          public final ToolbarWithButtonAndTextBinding toolBar;
          public final View viewOverlay;

          /**
           * Only bind calls this constructor, after checking that every argument is non-null. The
           * parameters come in the same order as the field declarations, and bind passes its
           * locals in that same order. Adding or removing a view means changing the field list,
           * this parameter list, the assignments and the call in bind together.
           */
          private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
              @NonNull Button buttonInvite, @NonNull Button buttonReorder,
              @NonNull Group groupShareReferral, @NonNull Guideline guidelineEnd,
              @NonNull Guideline guidelineStart, @NonNull ImageView imageAddressIcon,
              @NonNull ImageView imageReferral, @NonNull LinearLayout layoutAmountToPay,
              @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearCashback,
              @NonNull LinearLayout linearRefundAmount, @NonNull LinearLayout linearRefundBox8,
              @NonNull LinearLayout linearRefundLayout, @NonNull OrderDetailsView orderDetailView,
              @NonNull IndeterminateCircularProgress progressCircular,
              @NonNull RecyclerView recyclerOffers, @NonNull RelativeLayout relativeAdvertisement,
              @NonNull RelativeLayout relativeBillDetails,
              @NonNull RelativeLayout relativeCashback, @NonNull LinearLayout relativeInvoice,
              @NonNull RelativeLayout relativePaymentInfo,
              @NonNull RelativeLayout relativePreorderDetails,
              @NonNull RelativeLayout relativeRefund, @NonNull View separator,
              @NonNull View separator1, @NonNull View separator4,
              @NonNull TextView separatorAddressName, @NonNull View separatorAdvertisement,
              @NonNull View seperatorReferral, @NonNull TextView textAddressLandmark,
              @NonNull TextView textAddressLine, @NonNull TextView textAddressName,
              @NonNull TextView textAddressTag, @NonNull CustomTextView textAdvertisementTitle,
              @NonNull TextView textAmountDue, @NonNull TextView textDeliveryDate,
              @NonNull TextView textDeliveryStatus, @NonNull TextView textDeliveryText,
              @NonNull TextView textInitiatedOn, @NonNull TextView textInvoice,
              @NonNull TextView textPaymentMethod, @NonNull CustomTextView textPreorderSlot,
              @NonNull CustomTextView textPreorderSlotTitle,
              @NonNull CustomTextView textPreorderTypeTitle, @NonNull TextView textReferTitle,
              @NonNull TextView textReferral, @NonNull TextView textRefundAmountBox8money,
              @NonNull TextView textRefundAmountMethod,
              @NonNull CustomTextView textRefundBox8money, @NonNull TextView textRefundDate,
              @NonNull CustomTextView textRefundPmethodName,
              @NonNull TextView textRefundRemark, @NonNull CustomTextView textRefundTitle,
              @NonNull CustomTextView textTitlePayment, @NonNull CustomTextView textTotalCashback,
              @NonNull TextView textTrackingId, @NonNull TextView textTrackingPretext,
              @NonNull ToolbarWithButtonAndTextBinding toolBar, @NonNull View viewOverlay) {
            // A plain field-by-field copy. No view is looked up or changed here, so building the
            // object has no side effects on the tree.
            this.rootView = rootView;
            this.buttonInvite = buttonInvite;
            this.buttonReorder = buttonReorder;
            this.groupShareReferral = groupShareReferral;
            this.guidelineEnd = guidelineEnd;
            this.guidelineStart = guidelineStart;
            this.imageAddressIcon = imageAddressIcon;
            this.imageReferral = imageReferral;
            this.layoutAmountToPay = layoutAmountToPay;
            this.layoutNonetwork = layoutNonetwork;
            this.linearCashback = linearCashback;
            this.linearRefundAmount = linearRefundAmount;
            this.linearRefundBox8 = linearRefundBox8;
            this.linearRefundLayout = linearRefundLayout;
            this.orderDetailView = orderDetailView;
            this.progressCircular = progressCircular;
            this.recyclerOffers = recyclerOffers;
            this.relativeAdvertisement = relativeAdvertisement;
            this.relativeBillDetails = relativeBillDetails;
            this.relativeCashback = relativeCashback;
            this.relativeInvoice = relativeInvoice;
            this.relativePaymentInfo = relativePaymentInfo;
            this.relativePreorderDetails = relativePreorderDetails;
            this.relativeRefund = relativeRefund;
            this.separator = separator;
            this.separator1 = separator1;
            this.separator4 = separator4;
            this.separatorAddressName = separatorAddressName;
            this.separatorAdvertisement = separatorAdvertisement;
            this.seperatorReferral = seperatorReferral;
            this.textAddressLandmark = textAddressLandmark;
            this.textAddressLine = textAddressLine;
            this.textAddressName = textAddressName;
            this.textAddressTag = textAddressTag;
            this.textAdvertisementTitle = textAdvertisementTitle;
            this.textAmountDue = textAmountDue;
            this.textDeliveryDate = textDeliveryDate;
            this.textDeliveryStatus = textDeliveryStatus;
            this.textDeliveryText = textDeliveryText;
            this.textInitiatedOn = textInitiatedOn;
            this.textInvoice = textInvoice;
            this.textPaymentMethod = textPaymentMethod;
            this.textPreorderSlot = textPreorderSlot;
            this.textPreorderSlotTitle = textPreorderSlotTitle;
            this.textPreorderTypeTitle = textPreorderTypeTitle;
            this.textReferTitle = textReferTitle;
            this.textReferral = textReferral;
            this.textRefundAmountBox8money = textRefundAmountBox8money;
            this.textRefundAmountMethod = textRefundAmountMethod;
            this.textRefundBox8money = textRefundBox8money;
            this.textRefundDate = textRefundDate;
            this.textRefundPmethodName = textRefundPmethodName;
            this.textRefundRemark = textRefundRemark;
            this.textRefundTitle = textRefundTitle;
            this.textTitlePayment = textTitlePayment;
            this.textTotalCashback = textTotalCashback;
            this.textTrackingId = textTrackingId;
            this.textTrackingPretext = textTrackingPretext;
            this.toolBar = toolBar;
            this.viewOverlay = viewOverlay;
          }

          /**
           * Returns the same ConstraintLayout that bind received. An Activity would usually pass
           * this to setContentView, and a fragment would return it from onCreateView.
           */
          @NonNull
          public ConstraintLayout getRoot() {
            return rootView;
          }

          /**
           * This is the shortcut for inflating with no parent. The views get no LayoutParams from
           * a container, and the caller must attach the root itself, for example with
           * setContentView(binding.getRoot()).
           */
          @NonNull
          public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
            // Delegates with parent null and attachToParent false. That combination skips the
            // addView branch in the three-argument overload, so a null parent is never
            // dereferenced here.
            return inflate(inflater, null, false);
          }

          /**
           * The parent, when given, is used by LayoutInflater to build layout params for the root.
           * The root is added to the parent only when attachToParent is true. If attachToParent is
           * true, parent must be non-null; otherwise addView is called on null and throws a
           * NullPointerException before bind runs.
           */
          @NonNull
          public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup parent, boolean attachToParent) {
            // The last argument is always false, even when the caller asked to attach.
            // LayoutInflater then returns the inflated layout's own root rather than the parent.
            // That returned view is what bind must receive so it can cast it to ConstraintLayout
            // and search its children.
            View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
            // Attaching happens here by hand, after inflation, so that root still refers to the
            // inflated layout and not the parent. Example: inflate(inflater, container, true)
            // inflates the tree, adds it as the last child of container, then binds it.
            if (attachToParent) {
              parent.addView(root);
            }
            // The lookups run only after any attach, so a missing id throws after the root has
            // already been added to the parent. The parent keeps that child even though no binding
            // is returned.
            return bind(root);
          }

          /**
           * Accepts any view whose subtree holds the layout's ids. The view itself must be a
           * ConstraintLayout, or the cast in the final constructor call throws a
           * ClassCastException. Each lookup uses findViewById on rootView. That call searches
           * rootView and its descendants and returns the first match, or null when none is found.
           */
          @NonNull
          public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
            // Every child view is required; the first missing id is reported after the block.
            int id;
            // A labeled block gives a single exit point: break missingId skips the constructor
            // call and falls through to the error code below, with id still holding the id that
            // failed. The block only finishes normally through the return statement, so control
            // reaches the throw only after a failed lookup.
            missingId: {
              // id is overwritten before each lookup, so at any break it names exactly the view
              // that wasn't found. The checks run in alphabetical order of the resource names,
              // from button_invite to view_overlay. When several views are absent, only the first
              // in that order is reported.
              id = R.id.button_invite;
              // The result of findViewById is assigned straight to the declared type. A view with
              // this id but an incompatible class fails with a ClassCastException at this line,
              // not with the missing-id message.
              Button buttonInvite = rootView.findViewById(id);
              if (buttonInvite == null) {
                break missingId;
              }

              id = R.id.button_reorder;
              Button buttonReorder = rootView.findViewById(id);
              if (buttonReorder == null) {
                break missingId;
              }

              id = R.id.group_share_referral;
              Group groupShareReferral = rootView.findViewById(id);
              if (groupShareReferral == null) {
                break missingId;
              }

              id = R.id.guideline_end;
              Guideline guidelineEnd = rootView.findViewById(id);
              if (guidelineEnd == null) {
                break missingId;
              }

              id = R.id.guideline_start;
              Guideline guidelineStart = rootView.findViewById(id);
              if (guidelineStart == null) {
                break missingId;
              }

              id = R.id.image_address_icon;
              ImageView imageAddressIcon = rootView.findViewById(id);
              if (imageAddressIcon == null) {
                break missingId;
              }

              id = R.id.image_referral;
              ImageView imageReferral = rootView.findViewById(id);
              if (imageReferral == null) {
                break missingId;
              }

              id = R.id.layout_amount_to_pay;
              LinearLayout layoutAmountToPay = rootView.findViewById(id);
              if (layoutAmountToPay == null) {
                break missingId;
              }

              // This id marks an included layout, so the lookup takes a plain View. It is checked
              // for null like the others before being wrapped.
              id = R.id.layout_nonetwork;
              View layoutNonetwork = rootView.findViewById(id);
              if (layoutNonetwork == null) {
                break missingId;
              }
              // The included root is passed to NonetworkBinding.bind, and the binding it returns,
              // not the raw view, goes to the constructor. Whatever that bind does with the
              // included children happens here, in the middle of this method's sequence.
              NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

              id = R.id.linear_cashback;
              LinearLayout linearCashback = rootView.findViewById(id);
              if (linearCashback == null) {
                break missingId;
              }

              id = R.id.linear_refund_amount;
              LinearLayout linearRefundAmount = rootView.findViewById(id);
              if (linearRefundAmount == null) {
                break missingId;
              }

              id = R.id.linear_refund_box8;
              LinearLayout linearRefundBox8 = rootView.findViewById(id);
              if (linearRefundBox8 == null) {
                break missingId;
              }

              id = R.id.linear_refund_layout;
              LinearLayout linearRefundLayout = rootView.findViewById(id);
              if (linearRefundLayout == null) {
                break missingId;
              }

              id = R.id.order_detail_view;
              // OrderDetailsView is a custom view class. The lookup only returns it if the layout
              // declares that class, or a subclass, for this id.
              OrderDetailsView orderDetailView = rootView.findViewById(id);
              if (orderDetailView == null) {
                break missingId;
              }

              // The lookup and null check are the same as for the framework widgets. No setup is
              // done on the progress view here.
              id = R.id.progress_circular;
              IndeterminateCircularProgress progressCircular = rootView.findViewById(id);
              if (progressCircular == null) {
                break missingId;
              }

              id = R.id.recycler_offers;
              RecyclerView recyclerOffers = rootView.findViewById(id);
              if (recyclerOffers == null) {
                break missingId;
              }

              id = R.id.relative_advertisement;
              RelativeLayout relativeAdvertisement = rootView.findViewById(id);
              if (relativeAdvertisement == null) {
                break missingId;
              }

              id = R.id.relative_bill_details;
              RelativeLayout relativeBillDetails = rootView.findViewById(id);
              if (relativeBillDetails == null) {
                break missingId;
              }

              id = R.id.relative_cashback;
              RelativeLayout relativeCashback = rootView.findViewById(id);
              if (relativeCashback == null) {
                break missingId;
              }

              id = R.id.relative_invoice;
              LinearLayout relativeInvoice = rootView.findViewById(id);
              if (relativeInvoice == null) {
                break missingId;
              }

              id = R.id.relative_payment_info;
              RelativeLayout relativePaymentInfo = rootView.findViewById(id);
              if (relativePaymentInfo == null) {
                break missingId;
              }

              id = R.id.relative_preorder_details;
              RelativeLayout relativePreorderDetails = rootView.findViewById(id);
              if (relativePreorderDetails == null) {
                break missingId;
              }

              id = R.id.relative_refund;
              RelativeLayout relativeRefund = rootView.findViewById(id);
              if (relativeRefund == null) {
                break missingId;
              }

              // The separator ids are all required even though they carry no data. Removing one
              // from the layout makes bind throw at this check.
              id = R.id.separator;
              View separator = rootView.findViewById(id);
              if (separator == null) {
                break missingId;
              }

              id = R.id.separator1;
              View separator1 = rootView.findViewById(id);
              if (separator1 == null) {
                break missingId;
              }

              id = R.id.separator4;
              View separator4 = rootView.findViewById(id);
              if (separator4 == null) {
                break missingId;
              }

              id = R.id.separator_address_name;
              TextView separatorAddressName = rootView.findViewById(id);
              if (separatorAddressName == null) {
                break missingId;
              }

              id = R.id.separator_advertisement;
              View separatorAdvertisement = rootView.findViewById(id);
              if (separatorAdvertisement == null) {
                break missingId;
              }

              id = R.id.seperator_referral;
              View seperatorReferral = rootView.findViewById(id);
              if (seperatorReferral == null) {
                break missingId;
              }

              id = R.id.text_address_landmark;
              TextView textAddressLandmark = rootView.findViewById(id);
              if (textAddressLandmark == null) {
                break missingId;
              }

              id = R.id.text_address_line;
              TextView textAddressLine = rootView.findViewById(id);
              if (textAddressLine == null) {
                break missingId;
              }

              id = R.id.text_address_name;
              TextView textAddressName = rootView.findViewById(id);
              if (textAddressName == null) {
                break missingId;
              }

              id = R.id.text_address_tag;
              TextView textAddressTag = rootView.findViewById(id);
              if (textAddressTag == null) {
                break missingId;
              }

              id = R.id.text_advertisement_title;
              CustomTextView textAdvertisementTitle = rootView.findViewById(id);
              if (textAdvertisementTitle == null) {
                break missingId;
              }

              id = R.id.text_amount_due;
              TextView textAmountDue = rootView.findViewById(id);
              if (textAmountDue == null) {
                break missingId;
              }

              id = R.id.text_delivery_date;
              TextView textDeliveryDate = rootView.findViewById(id);
              if (textDeliveryDate == null) {
                break missingId;
              }

              id = R.id.text_delivery_status;
              TextView textDeliveryStatus = rootView.findViewById(id);
              if (textDeliveryStatus == null) {
                break missingId;
              }

              id = R.id.text_delivery_text;
              TextView textDeliveryText = rootView.findViewById(id);
              if (textDeliveryText == null) {
                break missingId;
              }

              id = R.id.text_initiated_on;
              TextView textInitiatedOn = rootView.findViewById(id);
              if (textInitiatedOn == null) {
                break missingId;
              }

              id = R.id.text_invoice;
              TextView textInvoice = rootView.findViewById(id);
              if (textInvoice == null) {
                break missingId;
              }

              id = R.id.text_payment_method;
              TextView textPaymentMethod = rootView.findViewById(id);
              if (textPaymentMethod == null) {
                break missingId;
              }

              id = R.id.text_preorder_slot;
              CustomTextView textPreorderSlot = rootView.findViewById(id);
              if (textPreorderSlot == null) {
                break missingId;
              }

              id = R.id.text_preorder_slot_title;
              CustomTextView textPreorderSlotTitle = rootView.findViewById(id);
              if (textPreorderSlotTitle == null) {
                break missingId;
              }

              id = R.id.text_preorder_type_title;
              CustomTextView textPreorderTypeTitle = rootView.findViewById(id);
              if (textPreorderTypeTitle == null) {
                break missingId;
              }

              id = R.id.text_refer_title;
              TextView textReferTitle = rootView.findViewById(id);
              if (textReferTitle == null) {
                break missingId;
              }

              id = R.id.text_referral;
              TextView textReferral = rootView.findViewById(id);
              if (textReferral == null) {
                break missingId;
              }

              id = R.id.text_refund_amount_box8money;
              TextView textRefundAmountBox8money = rootView.findViewById(id);
              if (textRefundAmountBox8money == null) {
                break missingId;
              }

              id = R.id.text_refund_amount_method;
              TextView textRefundAmountMethod = rootView.findViewById(id);
              if (textRefundAmountMethod == null) {
                break missingId;
              }

              id = R.id.text_refund_box8money;
              CustomTextView textRefundBox8money = rootView.findViewById(id);
              if (textRefundBox8money == null) {
                break missingId;
              }

              id = R.id.text_refund_date;
              TextView textRefundDate = rootView.findViewById(id);
              if (textRefundDate == null) {
                break missingId;
              }

              id = R.id.text_refund_pmethod_name;
              CustomTextView textRefundPmethodName = rootView.findViewById(id);
              if (textRefundPmethodName == null) {
                break missingId;
              }

              id = R.id.text_refund_remark;
              TextView textRefundRemark = rootView.findViewById(id);
              if (textRefundRemark == null) {
                break missingId;
              }

              id = R.id.text_refund_title;
              CustomTextView textRefundTitle = rootView.findViewById(id);
              if (textRefundTitle == null) {
                break missingId;
              }

              id = R.id.text_title_payment;
              CustomTextView textTitlePayment = rootView.findViewById(id);
              if (textTitlePayment == null) {
                break missingId;
              }

              id = R.id.text_total_cashback;
              CustomTextView textTotalCashback = rootView.findViewById(id);
              if (textTotalCashback == null) {
                break missingId;
              }

              id = R.id.text_tracking_id;
              TextView textTrackingId = rootView.findViewById(id);
              if (textTrackingId == null) {
                break missingId;
              }

              id = R.id.text_tracking_pretext;
              TextView textTrackingPretext = rootView.findViewById(id);
              if (textTrackingPretext == null) {
                break missingId;
              }

              // The id name uses camel case, unlike the others, so it sorts here between
              // text_tracking_pretext and view_overlay. This keeps it in the alphabetical order
              // that decides which missing id is reported first.
              id = R.id.toolBar;
              View toolBar = rootView.findViewById(id);
              if (toolBar == null) {
                break missingId;
              }
              // The second nested binding is built the same way as binding_layoutNonetwork. The
              // toolbar root is wrapped, and the wrapper is what the class stores in toolBar.
              ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

              id = R.id.view_overlay;
              // This is the last lookup. Passing its null check means every required view was
              // found, so the constructor below receives only non-null arguments.
              View viewOverlay = rootView.findViewById(id);
              if (viewOverlay == null) {
                break missingId;
              }

              // The cast is the only type check on the root itself. Every field has been found by
              // this point, so a root of the wrong class still passes all the lookups and fails
              // only here, with a ClassCastException.
              return new ActivityOrderDetailBinding((ConstraintLayout) rootView, buttonInvite,
                  buttonReorder, groupShareReferral, guidelineEnd, guidelineStart, imageAddressIcon,
                  imageReferral, layoutAmountToPay, binding_layoutNonetwork, linearCashback,
                  linearRefundAmount, linearRefundBox8, linearRefundLayout, orderDetailView,
                  progressCircular, recyclerOffers, relativeAdvertisement, relativeBillDetails,
                  relativeCashback, relativeInvoice, relativePaymentInfo, relativePreorderDetails,
                  relativeRefund, separator, separator1, separator4, separatorAddressName,
                  separatorAdvertisement, seperatorReferral, textAddressLandmark, textAddressLine,
                  textAddressName, textAddressTag, textAdvertisementTitle, textAmountDue,
                  textDeliveryDate, textDeliveryStatus, textDeliveryText, textInitiatedOn,
                  textInvoice, textPaymentMethod, textPreorderSlot, textPreorderSlotTitle,
                  textPreorderTypeTitle, textReferTitle, textReferral, textRefundAmountBox8money,
                  textRefundAmountMethod, textRefundBox8money, textRefundDate,
                  textRefundPmethodName, textRefundRemark, textRefundTitle, textTitlePayment,
                  textTotalCashback, textTrackingId, textTrackingPretext, binding_toolBar,
                  viewOverlay);
            }
            // Turns the numeric id left over from the break into its full resource name, such as
            // package:id/button_reorder, so the message names the view. getResourceName throws
            // Resources.NotFoundException if the id can't be resolved from rootView's resources.
            String missingId = rootView.getResources().getResourceName(id);
            // The method never returns null. A caller gets either a complete binding or this
            // exception, whose message reads like "Missing required view with ID: " followed by
            // that resource name. Example: a layout that has button_invite but lacks
            // button_reorder breaks at the second check, so the message names button_reorder.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }
        }
