/*
 * Opens the add/edit record-type form. The type category, an optional existing type and a sub-type
 * flag are read from the launch intent, repacked as fragment arguments, and the fragment is shown
 * over the whole content area. System bars take the theme's primary color, and the keyboard is
 * hidden on pause.
 */
package com.caldazo.pig.ui.type;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.caldazo.pig.database.entity.RecordType;
import com.caldazo.pig.ui.base.PigBaseActivity;
import com.caldazo.walkr.theme.ThemeManager;

import app.util2.ViewUtils;

public final class TypeAddActivity extends PigBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        RecordType.Companion.getClass();
        // Falls back to the default type when the launcher sent no "key_type" extra.
        int intExtra = intent.getIntExtra("key_type", RecordType.DEFAULT_TYPE);
        RecordType serializableExtra = (RecordType) getIntent().getSerializableExtra("key_record_type");
        boolean booleanExtra = getIntent().getBooleanExtra("key_is_sub_type", false);
        TypeAddFragment typeAddFragment = new TypeAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", intExtra);
        // The same object is stored under a different key depending on the flag, which tells the
        // fragment whether it is handling a sub-type or a top-level type; a missing extra is
        // stored as null.
        if (booleanExtra) {
            bundle.putSerializable("key_record_sub_type", serializableExtra);
        } else {
            bundle.putSerializable("key_record_type", serializableExtra);
        }
        typeAddFragment.setArguments(bundle);
        FragmentTransaction transaction = super.getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, typeAddFragment);
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViewUtils.hideKeyboard(this);
    }

    @Override
    public int getNavigationBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }

    @Override
    public int getStatusBarColor() {
        return ThemeManager.getInstance().getPrimaryColor();
    }
}
