/*
 * Shows the deal types as one exclusive choice and returns to a new AddDealScreen either when a
 * type is picked or when BACK is pressed. A pick records the label and its index in AppState
 * before that screen is built, so the next screen can read them. BACK leaves them unchanged. The
 * constructor builds the choice, registers the form as its own command and item-select listener,
 * and shows itself through the navigator, so constructing the form is enough to display it.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public class DealTypeForm extends BaseScreen implements CommandListener2,
                ItemSelectListener{

        private UAHOY_MIDLET midlet;
            private StringSettings loginInfo;
            private DisplayManager navigator;
            private AppContext appState;
            private ProfileInfo profile;

            /**
             * The position of each label is the index saved in AppState.typeId, so
             * reordering this array changes what a saved index refers to.
             */
            private String dealTypes[] = {"FLAT Off on ALL", "FLAT Off on Selected", "UPTO Off on ALL", "UPTO Off on Selected", "BUY x & GET x", "BUY x & GET y", "Other"};

            private CategoryChoice typeChoice;

            private ProfileCommand backCommand;
String selectedType;

            public DealTypeForm(String title, UAHOY_MIDLET midlet,
                            DisplayManager navigator, AppContext appState, StringSettings loginInfo,
                            ProfileInfo profile) {

                    super(title, UiStyles.mainScreenChoice);

                    this.midlet = midlet;
                    this.navigator = navigator;
                    this.appState = appState;
                    this.loginInfo = loginInfo;
                    this.profile = profile;

                    typeChoice = new CategoryChoice("Type", Choice.EXCLUSIVE,
                                    dealTypes, null, UiStyles.choiceItemScreen);

                    backCommand = new ProfileCommand("BACK", Command.BACK, 0);

                    append(typeChoice);


                    addCommand(backCommand);


                    setCommandListener(this);
                    setItemSelectListener(this);
                    navigator.show(this);

            }

            /**
             * BACK is the only command added, so any other command reaching this listener is
             * ignored.
             */
            public void onCommand(ProfileCommand command, SizeChangeListener screen) {

                    if (command == backCommand) {

                            // A fresh AddDealScreen is built here with the same shared objects,
                            // and any type chosen earlier stays in AppState.
                            new AddDealScreen("Add New Deal", midlet, navigator,
                                            appState, loginInfo, profile);
                    }

            }

          

            public void onItemSelected(Item item) {

                    if (item == typeChoice) {

                            // The index doubles as the saved type id, so it is read before the
                            // label to keep the two in step.
                            int index = typeChoice.getSelectedIndex();

                             selectedType = typeChoice.getItemString(index);

                             AppState.typeName = selectedType;

                            // The id is kept as a decimal string, e.g. picking "BUY x & GET y",
                            // the sixth label, stores "5".
                            AppState.typeId = String.valueOf(index);

                            System.out.println("Constants Choice_Type" + AppState.typeName);
                            // Only a pick on this choice navigates away; selections on any other
                            // item do nothing.
                            new AddDealScreen("Add Deals", midlet, navigator,
                                            appState, loginInfo, profile);
                    }
            }

    

}
