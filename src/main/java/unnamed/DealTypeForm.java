package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

public class DealTypeForm extends BaseForm implements CommandListener2,
                ItemSelectListener{

        private UAHOY_MIDLET midlet;
            private AppContext loginInfo;
            private SessionManager navigator;
            private DealsResponse appState;
            private Settings profile;

            /**
             * The position of each label is the index saved in AppState.selectedTypeIndex, so
             * reordering this array changes what a saved index refers to.
             */
            private String dealTypes[] = {"FLAT Off on ALL", "FLAT Off on Selected", "UPTO Off on ALL", "UPTO Off on Selected", "BUY x & GET x", "BUY x & GET y", "Other"};

            private ChoiceGroup typeChoice;

            private Command2 backCommand;
String selectedType;

            public DealTypeForm(String title, UAHOY_MIDLET midlet,
                            SessionManager navigator, DealsResponse appState, AppContext loginInfo,
                            Settings profile) {

                    super(title, UiStyles.mainScreenChoice);

                    this.midlet = midlet;
                    this.navigator = navigator;
                    this.appState = appState;
                    this.loginInfo = loginInfo;
                    this.profile = profile;

                    typeChoice = new ChoiceGroup("Type", 1,
                                    dealTypes, null, UiStyles.choiceItemScreen);

                    backCommand = new Command2("BACK", 2, 0);

                    append(typeChoice);


                    addCommand(backCommand);


                    setCommandListener(this);
                    setItemSelectListener(this);
                    navigator.setSizeChangeListener(this);

            }

            /**
             * Back opens a fresh AddDealScreen and leaves the previously stored deal type
             * unchanged.
             */
            public void onCommand(Command2 command, SizeChangeListener screen) {

                    if (command == backCommand) {

                            new AddDealScreen("Add New Deal", midlet, navigator,
                                            appState, loginInfo, profile);
                    }

            }

          

            /**
             * A selection stores both the label and its index, then goes on to AddDealScreen. Only
             * the choice group created here is handled.
             */
            public void onItemSelected(Item item) {

                    if (item == typeChoice) {

                            int index = typeChoice.getSelectedIndex();

                             selectedType = typeChoice.getStringAt(index);

                             AppState.selectedTypeName = selectedType;

                            // The index is kept as a decimal string, e.g. "4" for "BUY x & GET x".
                            AppState.selectedTypeIndex = String.valueOf(index);

                            System.out.println("Constants Choice_Type" + AppState.selectedTypeName);
                            new AddDealScreen("Add Deals", midlet, navigator,
                                            appState, loginInfo, profile);
                    }
            }

    

}
