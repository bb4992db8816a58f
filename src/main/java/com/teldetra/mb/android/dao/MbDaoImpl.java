/*
 * Hands out ORMLite runtime-exception DAOs for ContactInfo, ContactInfoData and ContactInfoView,
 * each keyed by Integer. One instance is kept in a static field. Each DAO getter fetches the
 * SQLite helper through OpenHelperManager and asks it for the DAO of the matching class.
 */
package com.teldetra.mb.android.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactInfoView;

public class MbDaoImpl implements MbDao {

	private static final String TAG = MbDaoImpl.class.getName();

	private Context context;

	private static MbDao mbDao;

	private MbDaoImpl(Context context) {
		this.context = context;
	}

	/**
	 * The instance is created on the first call only, so the context passed then is the one kept;
	 * contexts passed later are ignored.
	 */
	public static MbDao getInstance(Context context) {
		if (mbDao == null) {
			mbDao = new MbDaoImpl(context);
		}
		return mbDao;
	}

	private BaseSqliteOpenHelper getMbSqliteOpenHelper() {
		return OpenHelperManager.getHelper(context, BaseSqliteOpenHelper.class);
	}

	public RuntimeExceptionDao<ContactInfo, Integer> getContactInfoDao() {
		return getMbSqliteOpenHelper().getRuntimeExceptionDao(ContactInfo.class);
	}

	public RuntimeExceptionDao<ContactInfoData, Integer> getContactInfoDataDao() {
		return getMbSqliteOpenHelper().getRuntimeExceptionDao(ContactInfoData.class);
	}

	public RuntimeExceptionDao<ContactInfoView, Integer> getContactInfoViewDao() {
		return getMbSqliteOpenHelper().getRuntimeExceptionDao(ContactInfoView.class);
	}
}
