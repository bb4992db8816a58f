/*
 * Static predicates over request types and service codes: each counts when its ServiceType
 * requires a card, except that top-up is excluded from retry and purchase-add from purchase.
 * Pichack errors are two fixed ServiceError codes. A null request type or a blank code always
 * yields false.
 */
package app.messages;

import app.common.ServiceError;
import app.common.ServiceType;
import app.common.TextUtils;

public class ServiceCodes {

    private ServiceCodes(){}
    public static boolean isActionable(RequestType requestType){
        if(requestType ==null)
            return false;
        return requestType.getServiceCode().isCardRequired();
    }

    public static boolean isRetryable(RequestType requestType){
        if(requestType ==null)
            return false;
        // Same as isActionable, except that top-up is never retryable.
        return requestType.getServiceCode().isCardRequired() && requestType != RequestType.TOPUP_ADD;
    }
    public static boolean isPurchaseCode(String code){
        if(TextUtils.isBlank(code))
            return false;
        else {
            // A null ServiceType from fromCode gives false, both here and in isActivatedCode.
            ServiceType serviceType = ServiceType.fromCode(code);
            return serviceType!=null && serviceType.isCardRequired() && !code.equals(ServiceType.PURCHASE_ADD.getCode());
        }
    }
    public static boolean isActivatedCode(String code){
        if(TextUtils.isBlank(code))
            return false;
        else {
            ServiceType serviceType = ServiceType.fromCode(code);
            return serviceType!=null && serviceType.isCardRequired();
        }
    }


    public static boolean isPichackError(String responseCode) {
        if(TextUtils.isBlank(responseCode)){
            return false;
        }
        else {
            return (ServiceError.PICHACK_PRC_ERROR.getCode().equals(responseCode) || ServiceError.PICHACK_DATA_VALIDATION_ERROR.getCode().equals(responseCode));
        }
    }
}
