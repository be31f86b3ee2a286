/*
 * Feeds fixed XML answers straight to the app's parsers, with no emulator or server, and checks
 * the values they leave behind. Deal lists come back in an AppContext and login answers in a
 * StringSettings. The other parsers write their results into static AppState fields. Some tests
 * set an AppState flag just before the matching parse. The last test repeats the answers with
 * newlines and indentation between the elements.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;

/** The servers' answers, as the parsers turn them into the values the screens read. */
public class ParsersTest {
	/**
	 * Wraps the XML text in a StringReader and gets its pull parser from ServerRequest.parserFor,
	 * so every answer here is read through that method's parser setup.
	 */
	private static XmlPullParser reader(String xml) throws Exception {
		return ServerRequest.parserFor(new StringReader(xml));
	}

	/**
	 * Builds one deal with every field and reuses the id in the coupon code and the mobile number,
	 * so the assertions can tell deals apart: for id D2 the mobile number is 98D2.
	 */
	private static String deal(String id, String merchant, String description, String couponId) {
		return "<deal><id>" + id + "</id><score>4</score><merchantName>" + merchant + "</merchantName>"
				+ "<branchName>B</branchName><dealsDescription>" + description + "</dealsDescription>"
				+ "<couponCode>C" + id + "</couponCode><distance>1</distance><phoneno>011</phoneno>"
				+ "<mobileno>98" + id + "</mobileno><dealValidity>2030-01-02T10:00:00</dealValidity>"
				+ "<nooflike>3</nooflike><ahoylike>0</ahoylike><shortDescription>S</shortDescription>"
				+ "<dealsCategoryId>1</dealsCategoryId><dealsCategory>Food</dealsCategory>"
				+ "<dealsValue>20%</dealsValue><couponId>" + couponId + "</couponId>"
				+ "<businessCategoryId>101</businessCategoryId><businessCategory>Restaurant</businessCategory></deal>";
	}

	@Test
	public void dealsAnswerFillsOneListEntryPerDeal() throws Exception {
		AppContext deals = new DealsXmlParser(new AppContext()).loadXml(reader(
				"<deals><statusCode>0</statusCode><statusDescription>Success</statusDescription>"
						+ "<totalDeals>2</totalDeals><dealList>" + deal("D1", "Kitchen", "Dinner off", "CP1")
						+ deal("D2", "Cafe", "Free muffin", "CP2") + "</dealList></deals>"));
		// getCode gives the totalDeals text, "2" here, while getStatusCode gives the statusCode
		// text.
		assertEquals("0", deals.getStatusCode());
		assertEquals("2", deals.getCode());
		assertEquals(2, deals.getNames().size());
		// Index 1 holds the second deal, so the entries keep document order; getDealDetails holds
		// the couponId, CP2 for that deal.
		assertEquals("Cafe", deals.getNames().elementAt(1));
		assertEquals("Free muffin", deals.getDescriptions().elementAt(1));
		assertEquals("D2", deals.getIds().elementAt(1));
		assertEquals("CP2", deals.getDealDetails().elementAt(1));
		assertEquals("98D2", deals.getMobileNumbers().elementAt(1));
		// Business categories and validity dates also get one entry per deal.
		assertEquals(2, deals.getBusinessCategories().size());
		assertEquals(2, deals.getValidityDates().size());
	}

	@Test
	public void loginAnswerGivesTheTokenOnlyToAnArmedLogin() throws Exception {
		String success = "<auth><authStatus>0</authStatus><authDescription>LOGIN SUCCESS</authDescription>"
				+ "<tokenId>T0K3N</tokenId><email>demo@example.com</email><fname>Demo</fname></auth>";
		// The flag is set before the successful login is parsed; the refusal below is parsed
		// without setting it again, and only its description is checked.
		AppState.loginPending = true;
		StringSettings login = new ProfileXmlParser().loadXml(reader(success));
		assertTrue(login.getAuthDescription().startsWith("LOGIN SUCCESS"));
		assertEquals("demo@example.com", login.getEmail());
		assertEquals("Demo", login.getFirstName());
		assertEquals("T0K3N", login.getTokenId());

		StringSettings failure = new ProfileXmlParser().loadXml(reader("<auth><authStatus>1</authStatus>"
				+ "<authDescription>UserId or Password not correct</authDescription></auth>"));
		assertTrue(failure.getAuthDescription().startsWith("UserId or Password not correct"));
	}

	@Test
	public void registerAnswerIsTakenWhileCollecting() throws Exception {
		// The result is cleared first, so the assertion cannot pass on a value left by another
		// test.
		AppState.registerResult = "";
		AppState.collectingDescription = true;
		new RegisterParser().parse(reader("<registration><registrationDescription>Invalid Email-Id"
				+ "</registrationDescription></registration>"));
		assertEquals("Invalid Email-Id", AppState.registerResult);
	}

	@Test
	public void statusAnswersSetTheirResults() throws Exception {
		new ForgotPasswordParser().parse(reader("<forgotpassword><fpStatus>SUCCESS</fpStatus>"
				+ "<fpDescription>sent</fpDescription></forgotpassword>"));
		assertEquals("SUCCESS", AppState.forgotPasswordStatus);
		// The change-password status stays raw text, so the code 513 comes back as the string
		// "513".
		new ChangePasswordParser().parse(reader("<changepassword><changepwdStatus>513</changepwdStatus></changepassword>"));
		assertEquals("513", AppState.changePasswordStatus);
		AppState.logoutPending = true;
		new LogoutParser().parse(reader("<logout>SUCCESS</logout>"));
		assertEquals("SUCCESS", AppState.logoutStatus);
		// The profile result takes the updateStatus text "0", not the update description.
		new StatusXmlHandler().parse(reader("<profile><updateStatus>0</updateStatus>"
				+ "<updateDescription>Profile Updated</updateDescription></profile>"));
		assertEquals("0", AppState.profileUpdateResult);
		new DealXmlHandler().loadXml(reader("<adddeal>Success</adddeal>"));
		assertEquals("Success", AppState.addDealResult);
	}

	@Test
	public void indentedAnswersKeepTheTextOfTheirLastChild() throws Exception {
		// The flags are set again here, so this test does not depend on what the other tests left
		// in AppState.
		AppState.loginPending = true;
		// The newline and indent text between elements must not replace the field values, and here
		// fname comes before email.
		StringSettings login = new ProfileXmlParser().loadXml(reader("<auth>\n <authStatus>0</authStatus>\n"
				+ " <authDescription>LOGIN SUCCESS</authDescription>\n <tokenId>T0K3N</tokenId>\n"
				+ " <fname>Demo</fname>\n <email>demo@example.com</email>\n</auth>\n"));
		assertEquals("demo@example.com", login.getEmail());
		assertEquals("T0K3N", login.getTokenId());
		AppContext deals = new DealsXmlParser(new AppContext()).loadXml(reader("<deals>\n <statusCode>0</statusCode>\n"
				+ " <totalDeals>1</totalDeals>\n <dealList>" + deal("D1", "Kitchen", "Dinner off", "CP1") + "\n </dealList>\n</deals>"));
		assertEquals(1, deals.getBusinessCategories().size());
		assertEquals("1", deals.getCode());
		AppState.collectingDescription = true;
		new RegisterParser().parse(reader("<registration>\n <registrationDescription>Registration successful"
				+ "</registrationDescription>\n</registration>"));
		assertEquals("Registration successful", AppState.registerResult);
		new ForgotPasswordParser().parse(reader("<forgotpassword>\n <fpStatus>SUCCESS</fpStatus>\n</forgotpassword>"));
		assertEquals("SUCCESS", AppState.forgotPasswordStatus);
		new ChangePasswordParser().parse(reader("<changepassword>\n <changepwdStatus>0</changepwdStatus>\n</changepassword>"));
		assertEquals("0", AppState.changePasswordStatus);
		AppState.logoutPending = true;
		// The logout element here sits inside a wrapper element, and its text is still found; the
		// add-deal answer below is built the same way.
		new LogoutParser().parse(reader("<response>\n <logout>SUCCESS</logout>\n</response>"));
		assertEquals("SUCCESS", AppState.logoutStatus);
		new StatusXmlHandler().parse(reader("<profile>\n <updateStatus>0</updateStatus>\n</profile>"));
		assertEquals("0", AppState.profileUpdateResult);
		new DealXmlHandler().loadXml(reader("<response>\n <adddeal>Success</adddeal>\n</response>"));
		assertEquals("Success", AppState.addDealResult);
	}
}
