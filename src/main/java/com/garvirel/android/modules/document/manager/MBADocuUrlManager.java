/*
 * Builds the document module's endpoint URLs. Each static method concatenates the host from
 * getBaseDocuHost with a path decoded by StringFog.decrypt. The host is recomputed on every call
 * from MBAAccountHelper.debugMode(), so a change of mode affects URLs built afterwards, with
 * nothing cached. The class has no fields and keeps no state, so its methods can be called in any
 * order and from any caller.
 */
package com.garvirel.android.modules.document.manager;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

/**
 * Only static members are declared, so callers never need an instance. The implicit public
 * constructor is still available.
 */
public class MBADocuUrlManager {

    /**
     * 基础IP
     */
    public static String getBaseDocuHost() {
        // debugMode() can be read twice per lookup, once per comparison. The value 1 selects the
        // first host and 2 the second. Any other value, including 0 or a negative number, falls
        // through to the final branch.
        if (MBAAccountHelper.debugMode() == 1) {
            // The host is decoded by StringFog.decrypt each time the method runs instead of being
            // held in a constant.
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // The else branch is also the fallback for any unexpected mode value, so this method
            // always returns some host.
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    public static String apiregions() {
        // Host and path are joined by plain concatenation with no separator added here. Any slash
        // between them must already be part of the decoded strings.
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getDocList() {
        // The builder takes no arguments, so request parameters such as the type and offSet that
        // DocService.getDocList accepts cannot be part of this string. They must be sent
        // separately by the caller.
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getDocData() {
        // Builds a path separate from getDocList's, even though the DocService methods with these
        // names share identical parameters.
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String vipFile() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String downloadmostfile() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String category() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String categoryData() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String allCategoryList() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String categoryList() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    /**
     * No DocService method shares this name, unlike most builders in this class.
     */
    public static String docRuleContract() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String reportIndustryCategory() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * Like every builder here, the result changes with debugMode because getBaseDocuHost is called
     * afresh each time.
     */
    public static String recordList() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String recentlyReport() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getDownloadFilesUrl() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getDocDetail() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String alreadyBuyDoc() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String alreadyBuyTopic() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getTopicDetail() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String uploadDocList() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String recentlyBuyReport() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getDocTopicType() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String topicScore() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String deleteTopicListItem() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String saveDocTopicType() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String myTopicList() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String reportCategoryFile() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * getDocPointPay, docTopicPayBonus, getDocPay and getDocPayOrder each build their own path. A
     * change to one payment URL does not affect the others.
     */
    public static String getDocPointPay() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String docTopicPayBonus() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getDocRelatedData() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMyDocInfo() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * getDocVipSceneList and getSceneFileList have no same-named counterpart among the DocService
     * methods.
     */
    public static String getDocVipSceneList() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getSceneFileList() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getDocPay() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * buyEBook and getEBookOrderData are separate paths, alongside the detail path from
     * getEBookDetail.
     */
    public static String buyEBook() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getEBookDetail() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String latestTopic() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String getEBookOrderData() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * A new endpoint follows this same shape: base host plus decoded path, with the host chosen at
     * call time.
     */
    public static String getDocPayOrder() {
        return getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
