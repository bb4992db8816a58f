/*
 * Feeds a ViewPager one BatchCardTransferDetailFragment per entry in flows, and the page count
 * follows the list's size, so flows must not be null. As a FragmentStatePagerAdapter it may
 * destroy off-screen pages and call getItem again, so each page is rebuilt from the list.
 */
package com.teldetra.mb.android.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.auth.BatchCardTransferDetailFragment;

import com.teldetra.mb.android.dao.model.MessageFlow;

import java.util.List;

/**
 * One BatchCardTransferDetailFragment page per flow. Every page also receives selectedFlow and its own
 * index.
 */
public class MessageFlowPagerAdapter extends FragmentStatePagerAdapter {

    private List<MessageFlow> flows;
    private MessageFlow selectedFlow;
    private FragmentTransaction transaction;

    public MessageFlowPagerAdapter(FragmentManager fm, List<MessageFlow> flows, MessageFlow selectedFlow) {
        super(fm);
        transaction = fm.beginTransaction();
        this.flows = flows;
        this.selectedFlow = selectedFlow;
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Fragment getItem(int position) {
        return BatchCardTransferDetailFragment.newInstance(flows.get(position), this.selectedFlow, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty titles leave any page indicator unlabeled.
        return "";
    }
}
