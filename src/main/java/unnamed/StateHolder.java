/*
 * Single shared holder that records an int layout value together with a width and height through
 * setLayoutState.
 */
package unnamed;

public class StateHolder extends SizeHolder {
   private static StateHolder INSTANCE = new StateHolder();
   private int value;

   public static StateHolder getInstance() {
      return INSTANCE;
   }

   public void setLayoutState(int value, int width, int height) {
      this.value = value;
      super.setSize(width, height);
   }
}
