/*
 * Shows a purchase screen with a status icon, a price and a button that starts the purchase
 * through MainActivity. onCreate reads both display values from the arguments bundle, and
 * onCreateView uses them to pick the icon and fill the price. onActivityCreated then wires the
 * button, so the arguments must be set before the fragment is created. onAttach rejects any host
 * that does not implement OnFragmentInteractionListener.
 */
package app.data;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.divisionbyzero.livetennis.MainActivity;
import com.divisionbyzero.livetennis.R;

public class PurchaseFragment extends Fragment {
    /**
     * True shows the check box icon, and false shows the shopping cart icon.
     */
    public boolean hasNoAds = false;
    /**
     * Stays empty when there are no arguments, and Bundle.getString gives null when the arguments
     * lack the price key.
     */
    public String subscriptionPrice = "";

    /**
     * Has no methods, and onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        ImageView icon = view.findViewById(R.id.purchase_icon);
        // The null checks let a layout without the icon or price view still return a view.
        if (icon != null) {
            icon.setImageResource(hasNoAds ? R.drawable.check_box_icon : R.drawable.shopping_cart_icon);
        }
        TextView price = view.findViewById(R.id.purchase_price);
        if (price != null) {
            price.setText(subscriptionPrice);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button has no null check, so the layout must contain R.id.button. On a tap, the
        // activity is cast to MainActivity, and any other type throws ClassCastException.
        RelativeLayout button = getView().findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity) getActivity();
                activity.startPurchase();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean gives false when the key is absent.
            hasNoAds = getArguments().getBoolean("ARG_NO_ADS");
            subscriptionPrice = getArguments().getString("ARG_NO_ADS_SUBSCRIPTION_PRICE");
        }
    }
}
