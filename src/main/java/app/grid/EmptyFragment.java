/*
 * A fragment that only inflates a fixed placeholder layout; it reads no arguments and keeps no
 * state, so the framework can recreate it through the public no-argument constructor.
 */
package app.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welbevex.magicselfiecamera.R;

public class EmptyFragment extends Fragment {

    /**
     * Constructor for default initialization
     */
    public EmptyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds nothing to the default behavior.
        super.onViewCreated(view, savedInstanceState);
    }
}
