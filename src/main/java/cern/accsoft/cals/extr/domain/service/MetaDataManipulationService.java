/*
 * Declares the write side of the remote business service for user metadata. It covers creating,
 * filling, replacing and deleting variable lists, storing a user's selected variables, saving
 * chart themes, and recording user profiles and preferences. Only signatures are given, so how
 * each call is persisted is up to the implementation. Calls are keyed by a VariableList, a user
 * name or a UserProfile.
 */
package cern.accsoft.cals.extr.domain.service;

import cern.accsoft.cals.extr.domain.core.metadata.VariableList;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.theme.ChartTheme;
import cern.accsoft.cals.extr.domain.core.userProfile.UserProfile;
import cern.accsoft.commons.remoting.BusinessService;

/**
 * This service is responsible for all user-related 'write' operations, like
 * saving variableSet, changing color, etc.
 * 
 */
public interface MetaDataManipulationService extends BusinessService {
    
    /**
     * Creates a variable list and returns the newly created ID
     * @param variableList 
     * @return ID from the newly inserted list
     */
    int createVariableList(VariableList variableList);

    
    
    int deleteVariableListVariables(VariableList variableList);
    
    void deleteVariableList(VariableList variableList);
    
    int insertVariableListVariables(final VariableSet variables, VariableList variableList);
    
    int replaceVariableListVariables(final VariableSet variables, VariableList variableList);
    
    /**
     * Unlike the other list operations, this one also takes the caller's user name and password
     * with the new list name, global flag and four string arrays. It returns a VariableList rather
     * than an int.
     */
    VariableList updateVariableList(VariableList variableList, String username, String password,
	    String listName, boolean globalList, String[] vneNames,
	    String[] vneDescriptions, String[] vneHPaths, String[] vneHIds);
   
    void deleteUserSelectedVariables(final String userName);

    /**
     * Pairs with deleteUserSelectedVariables, and both address one user's selection by user name.
     */
    void insertUserSelectedVariables(final VariableSet variables, final String userName);

    int insertChartTheme(final String userName, final ChartTheme chartTheme);

    void updateChartTheme(final String userName, final ChartTheme chartTheme);
    
    void logUserProfile(final String userName,final String firstName,final String lastName,final String email);
    
    void logUserPreferences(final String userName);

    int updateUserProfile(UserProfile userProfile);

    int updateUserPreferences(UserProfile userProfile);


}
