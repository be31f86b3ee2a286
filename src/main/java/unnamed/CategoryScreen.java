/*
 * Shows a single-choice list of eleven deal categories; picking one stores its label and matching
 * id in AppState, then opens an AddDealScreen. The BACK command opens an AddDealScreen without
 * touching AppState. The constructor both builds and displays the screen, so creating an instance
 * is enough to show it.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public class CategoryScreen extends BaseScreen implements CommandListener2,ItemSelectListener
{
    private UAHOY_MIDLET midlet;
    private StringSettings profile;
    private DisplayManager eventHub;
    private AppContext context;
    private ProfileInfo settings;
    private CategoryChoice category;  
    /**
     * Parallel to typeChoiceId: the label at index i pairs with the id at the same index, which is
     * i + 1, so "Books" at index 7 maps to "8". Both arrays must keep the same length and order.
     */
    private String [] typeChoiceText = new String [] { 
        "Food",
        "Entertainment",
        "Shopping", 
        "Beauty", 
        "Nightlife", 
        "Electronics",
        "Gift",
        "Books",
        "Fitness", 
        "Travel", 
        "Others" 
    };
    private String [] typeChoiceId = new String [] { 
        "1", 
        "2",
        "3", 
        "4", 
        "5", 
        "6", 
        "7", 
        "8",
        "9",
        "10", 
        "11" 
    }; 
    private ProfileCommand backCommand;

    public CategoryScreen(String title, UAHOY_MIDLET midlet, DisplayManager eventHub, AppContext context, StringSettings profile, ProfileInfo settings  ) {
        
        super(title, UiStyles.mainScreenChoice);
        this.midlet = midlet;
        this.eventHub = eventHub;
        this.context = context;
        this.profile = profile;
        this.settings = settings; 
        // Built from typeChoiceText with no images, so a selected index lines up with both arrays.
        category = new CategoryChoice ("Category :", Choice.EXCLUSIVE, typeChoiceText, null, UiStyles.choiceItemScreen);
        backCommand = new ProfileCommand ("BACK", Command.BACK , 0);
        
       
        this.addItem(category); 
        this.addCommand(backCommand); 
       
        this.setCommandListener(this); 
        this.setItemSelectListener(this);
        
        
        // Called last, after the item, command and listeners are attached, so the screen is
        // complete when shown.
        this.eventHub.show(this);
    }
    public void onCommand(ProfileCommand command,SizeChangeListener source){
    	if(command==backCommand){
    		new AddDealScreen("Add New Deal",midlet, eventHub, context, profile, settings);
    	}
    }
    
    public void onItemSelected(Item item) {
        if (item == category) {
            int index = category.getSelectedIndex();
            AppState.categoryName = this.category.getItemString(index);
            // The index read from the choice picks the id from the parallel array, so "Shopping"
            // at index 2 stores "3".
            AppState.categoryId = this.typeChoiceId[index]; 
            System.out.println("Constants Choice_Type"+ AppState.categoryName);
            // A new screen is created for each selection and receives the same shared objects this
            // screen was given.
            new AddDealScreen("Add Deals",midlet, eventHub, context, profile, settings);
        }
    }

}
