/*
 * Swipe and drag callback for RecyclerView lists of cart products and customer addresses. The
 * concrete type of the listener (CartActivity or CustomerAddressFragment) decides which holder's
 * viewForeground is handed to ItemTouchHelper's default draw, select and clear routines. Only that
 * foreground layer moves, so whatever lies beneath it in the row stays in place. Swipes reach the
 * listener only for cart product holders.
 */
package com.galtatia.util;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.activities.CartActivity;
import com.galtatia.adapters.AddressInsideOutsideRecycleAdapter;
import com.galtatia.adapters.ProductCartRecycleAdapter;
import com.galtatia.fragments.CustomerAddressFragment;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private RecyclerItemTouchHelperListener listener;
    /**
     * Both flags stay false with the three-argument constructor, so onMove then accepts every
     * move.
     */
    private boolean isAddress, retainFirst;


    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    public RecyclerItemTouchHelper(int dragDirs, boolean isAddress, boolean retainFirst, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.isAddress = isAddress;
        this.retainFirst = retainFirst;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A move is refused only for address lists that keep their first row, when the dragged
        // item sits at position 0 or has no layout position.
        if (isAddress && retainFirst && viewHolder.getLayoutPosition() <= 0)
            return false;

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipes on any other holder type, including address rows, are not passed to the listener.
        if (viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder)
            listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    /**
     * With a cart listener and a non-cart holder, drawing is skipped. With an address listener,
     * the holder is cast without a check. With any other listener, foregroundView stays null when
     * passed to the default UI.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewGroup foregroundView = null;

        if (listener instanceof CartActivity) {
            if (viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder) {
                ProductCartRecycleAdapter.CartProductViewHolder cartHolder = (ProductCartRecycleAdapter.CartProductViewHolder) viewHolder;
                foregroundView = cartHolder.viewForeground;
            } else {
                return;
            }
        } else if (listener instanceof CustomerAddressFragment) {
            AddressInsideOutsideRecycleAdapter.ViewHolder holder = (AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder;
            foregroundView = holder.viewForeground;
        }

        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView,
                foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Chooses the foreground view with the same rules as onChildDraw, so the draw-over pass
        // acts on the same layer.
        ViewGroup foregroundView = null;

        if (listener instanceof CartActivity) {
            if (viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder) {
                ProductCartRecycleAdapter.CartProductViewHolder cartHolder = (ProductCartRecycleAdapter.CartProductViewHolder) viewHolder;
                foregroundView = cartHolder.viewForeground;
            } else {
                return;
            }
        } else if (listener instanceof CustomerAddressFragment) {
            AddressInsideOutsideRecycleAdapter.ViewHolder holder = (AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder;
            foregroundView = holder.viewForeground;
        }

        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView,
                dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper calls this with a null holder when a gesture ends, so that case does
        // nothing here.
        if (viewHolder != null) {
            ViewGroup foregroundView = null;

            if (listener instanceof CartActivity) {
                if (viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder) {
                    ProductCartRecycleAdapter.CartProductViewHolder holder = (ProductCartRecycleAdapter.CartProductViewHolder) viewHolder;
                    foregroundView = holder.viewForeground;
                } else {
                    return;
                }
            } else if (listener instanceof CustomerAddressFragment) {
                AddressInsideOutsideRecycleAdapter.ViewHolder holder = (AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder;
                foregroundView = holder.viewForeground;
            }

            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    /**
     * Called after a swipe or drag ends; it resets the same foreground view that the draw
     * callbacks moved.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ViewGroup foregroundView = null;

        if (listener instanceof CartActivity) {
            if (viewHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder) {
                ProductCartRecycleAdapter.CartProductViewHolder holder = (ProductCartRecycleAdapter.CartProductViewHolder) viewHolder;
                foregroundView = holder.viewForeground;
            } else {
                return;
            }
        } else if (listener instanceof CustomerAddressFragment) {
            AddressInsideOutsideRecycleAdapter.ViewHolder holder = (AddressInsideOutsideRecycleAdapter.ViewHolder) viewHolder;
            foregroundView = holder.viewForeground;
        }

        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView);
    }

    /**
     * Receives the swiped holder, the swipe direction and the adapter position read at the moment
     * of the swipe.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);

    }
}
