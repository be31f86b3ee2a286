/*
 * Mutable holder for a user's profile fields, all stored as strings. Each getter returns what its
 * setter last stored, and every field starts as null. Screens pass one instance along as they open
 * one another.
 */
package unnamed;

public class ProfileInfo {

	private String firstName;
	private String lastName;
	private String gender;
	private String dob;
	private String occupationId;
	/**
	 * Interest and occupation identifiers are kept as strings exactly as set, with no parsing or
	 * checks here.
	 */
	private String interestIds;
	private String email;
	private String mobile;
	private String city;
	
	
	public ProfileInfo(){
	    // Construction only logs a message and gives no field a value.
	    System.out.println("Object created******");	
	}
	
	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getInterestIds() {
		return interestIds;
	}

	public void setInterestIds(String interestIds) {
		this.interestIds = interestIds;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOccupationId() {
		return occupationId;
	}

	public void setOccupationId(String occupationId) {
		this.occupationId = occupationId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	
	
}
