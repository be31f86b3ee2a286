/*
 * When a result arrives with a StateHolder flag, installs the tag as the DealsScreen's panel and
 * then finishes the holder. Results with any other flag are ignored.
 */
package unnamed;

class ResultListener implements ResultListener2 {
	private final DealsScreen screen;

	ResultListener(final DealsScreen screen) {
		this.screen = screen;
	}

	public void onResult(Flag flag, Object tag) {

		System.out.println("Enter Here");

		if (flag instanceof StateHolder) {
			StateHolder source = (StateHolder) flag;
			DealsScreen.setPanel(screen, (TitledForm) tag);
			source.finish();
		}
	}

}
