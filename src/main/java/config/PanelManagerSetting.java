package config;

/**
 * The manager settings page that MainFrame makes for each frame and shows nowhere.
 */
public class PanelManagerSetting extends DataCollectionPage
{
}
