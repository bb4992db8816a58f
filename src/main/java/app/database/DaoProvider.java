/*
 * Declares the data access that an implementation must supply. It has one RuntimeExceptionDao per
 * stored entity, each keyed by an Integer id. It also has two operations: saving settings taken
 * from a bill inquiry response, and removing an entry by name. Callers can reach these tables
 * through the interface without depending on a particular helper class.
 */
package app.database;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactInfoView;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mobile.client.BillInquiryResponse;

public interface DaoProvider {
	
	public void saveSettings(BillInquiryResponse response);

	public void removeEntry(String entryName);
	
	public RuntimeExceptionDao<ApplicationConfig, Integer> getApplicationConfigDao();
	
	public RuntimeExceptionDao<User,Integer> getUserDao();
	
	public RuntimeExceptionDao<TransactionLog,Integer> getTransactionLogDao();
	
	public RuntimeExceptionDao<ContactInfoData,Integer> getContactInfoDataDao();
	
	public RuntimeExceptionDao<ContactInfoView,Integer> getContactInfoViewDao();
	
	public RuntimeExceptionDao<ContactInfo,Integer> getContactInfoDao();
	
	public RuntimeExceptionDao<MessageFlow, Integer> getMessageFlowDao();
}
