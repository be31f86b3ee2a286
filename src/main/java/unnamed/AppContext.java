/*
 * Holds one parsed page of deal data in two forms: scalar fields that keep the value of the tag
 * read most recently, and Vectors that grow by one element per matching tag. Index i of each list
 * refers to the same deal only while every deal carries each listed tag exactly once.
 * setStatusCode swaps in new, empty Vectors but leaves every scalar as it was, so scalars keep the
 * earlier page's last deal until new tags overwrite them. The getters hand out the live Vectors,
 * not copies.
 */
package unnamed;

import java.util.Vector;

/**
 * The deals of one search response. DealsXmlParser calls a setter for each tag it reads. The
 * status code comes first in a response and starts a new page; each per-deal setter below also
 * appends its value to the list the deal screens read by index, one entry per deal.
 */
public class AppContext {

	/**
	 * Response-level values; setStatusCode changes only the code, so the description and total
	 * keep whatever was last set.
	 */
	private String statusCode = "";
	private String statusDescription = "";
	private String totalDeals = "";

	/**
	 * Per-deal scalars: each holds the value from the last deal read, and none is cleared when a
	 * new page starts.
	 */
	private String id = "";
	private String score = "";
	private String merchantName = "";
	private String branchName = "";
	private String dealsDescription = "";
	private String couponCode = "";
	private String distance = "";
	private String phoneNo = "";
	private String mobileNo = "";
	private String dealValidity = "";
	private String noOfLike = "";
	private String ahoyLike = "";
	private String shortDescription = "";
	private String dealsCategoryId = "";
	private String dealsCategory = "";
	private String dealsValue = "";
	private String couponId = "";
	private String businessCategoryId = "";
	private String businessCategory = "";

	/**
	 * Lists filled by the setters of id, merchant name, description, mobile, validity, deal
	 * category, coupon id and business category; the other setters add to no list.
	 */
	private Vector ids = new Vector();
	private Vector names = new Vector();
	private Vector descriptions = new Vector();
	private Vector mobileNumbers = new Vector();
	private Vector validityDates = new Vector();
	private Vector dealCategories = new Vector();
	private Vector couponIds = new Vector();
	private Vector businessCategories = new Vector();

	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * Replaces the lists with new Vectors rather than clearing them, so a Vector fetched earlier
	 * keeps the old page's entries.
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
		ids = new Vector();
		names = new Vector();
		descriptions = new Vector();
		mobileNumbers = new Vector();
		validityDates = new Vector();
		dealCategories = new Vector();
		couponIds = new Vector();
		businessCategories = new Vector();
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public void setTotalDeals(String totalDeals) {
		this.totalDeals = totalDeals;
	}

	/** The status description, e.g. "Success". */
	public String getStatus() {
		return statusDescription;
	}

	/** The total number of deals, "0" when there are none. */
	public String getCode() {
		// Returns the string setTotalDeals stored; nothing here parses it as a number.
		return totalDeals;
	}

	public String getId() {
		return id;
	}

	/**
	 * Appends as well as storing, so a second id tag inside one deal would shift every later id
	 * one place against the other lists.
	 */
	public void setId(String id) {
		this.id = id;
		ids.addElement(id);
	}

	public String getScore() {
		return score;
	}

	/**
	 * Kept only as a scalar, so after a page is read only the last deal's score is available.
	 */
	public void setScore(String score) {
		this.score = score;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
		names.addElement(merchantName);
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getDealsDescription() {
		return dealsDescription;
	}

	public void setDealsDescription(String dealsDescription) {
		this.dealsDescription = dealsDescription;
		descriptions.addElement(dealsDescription);
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
		mobileNumbers.addElement(mobileNo);
	}

	public String getDealValidity() {
		return dealValidity;
	}

	public void setDealValidity(String dealValidity) {
		this.dealValidity = dealValidity;
		validityDates.addElement(dealValidity);
	}

	public String getNoOfLike() {
		return noOfLike;
	}

	public void setNoOfLike(String noOfLike) {
		this.noOfLike = noOfLike;
	}

	public String getAhoyLike() {
		return ahoyLike;
	}

	public void setAhoyLike(String ahoyLike) {
		this.ahoyLike = ahoyLike;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getDealsCategoryId() {
		return dealsCategoryId;
	}

	public void setDealsCategoryId(String dealsCategoryId) {
		this.dealsCategoryId = dealsCategoryId;
	}

	public String getDealsCategory() {
		return dealsCategory;
	}

	public void setDealsCategory(String dealsCategory) {
		this.dealsCategory = dealsCategory;
		dealCategories.addElement(dealsCategory);
	}

	public String getDealsValue() {
		return dealsValue;
	}

	public void setDealsValue(String dealsValue) {
		this.dealsValue = dealsValue;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
		couponIds.addElement(couponId);
	}

	public String getBusinessCategoryId() {
		return businessCategoryId;
	}

	public void setBusinessCategoryId(String businessCategoryId) {
		this.businessCategoryId = businessCategoryId;
	}

	public String getBusinessCategory() {
		return businessCategory;
	}

	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
		businessCategories.addElement(businessCategory);
	}

	/** Deal ids, one per deal. */
	public Vector getIds() {
		// The live Vector: later setId calls append to it until setStatusCode replaces it with a
		// new one.
		return ids;
	}

	/** Merchant names, one per deal. */
	public Vector getNames() {
		return names;
	}

	/** Deal descriptions, one per deal. */
	public Vector getDescriptions() {
		return descriptions;
	}

	public Vector getMobileNumbers() {
		return mobileNumbers;
	}

	/** Validity dates as sent, e.g. "2012-05-31T23:59:59". */
	public Vector getValidityDates() {
		return validityDates;
	}

	public Vector getDealCategories() {
		return dealCategories;
	}

	/** Coupon ids, one per deal. */
	public Vector getDealDetails() {
		// Filled by setCouponId, so its size counts the coupon-id tags read since the last status
		// code.
		return couponIds;
	}

	public Vector getBusinessCategories() {
		return businessCategories;
	}
}
