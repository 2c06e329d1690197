/*
 * Holds a user profile returned by a SOAP call and maps it onto ksoap2's index-based property
 * interface. The SoapObject constructor reads fourteen named properties through the setters.
 * getProperty, getPropertyInfo and setProperty share one index order, from 0 for isAuthenticated
 * to 13 for SectorName, and getPropertyCount bounds that range. UserPassword sits outside this
 * scheme: no index reaches it, so ksoap2 neither writes nor fills it, and only setUserPassword
 * changes it.
 */
package com.pelvorix.nicsi.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserDetails implements KvmSerializable {

    /**
     * Public and non-final, so setUserClass or a direct assignment replaces it for every caller.
     */
    public static Class<UserDetails> USER_CLASS = UserDetails.class;
    /**
     * Starts false, so a default-constructed object reads as not authenticated.
     */
    private boolean isAuthenticated = false;

    /**
     * Every field defaults to an empty string, so getters on a default-constructed object return
     * "" rather than null.
     */
    private String UserName = "",
            UserID = "",
            Designation = "",
            IMEI = "",
            Mobile = "",
            Role = "",
            StateCode = "",
            DistCode = "",
            DistName = "",
            ProjectCode = "",
            Project_Name = "",
            SectorCode = "",
            SectorName = "",
            UserPassword = "";


    public UserDetails() {
    }

    public UserDetails(SoapObject obj) {
        // Boolean.parseBoolean gives true only for the text "true" in any letter case. Any other
        // text, such as "1" or "yes", gives false.
        setAuthenticated(Boolean.parseBoolean(obj.getProperty("isAuthenticated").toString()));
        // Keys must match the server's element names exactly, including the underscore in
        // Project_Name and the upper-case IMEI.
        setUserName(obj.getProperty("UserName").toString());
        setUserID(obj.getProperty("UserID").toString());
        setDesignation(obj.getProperty("Designation").toString());
        setIMEI(obj.getProperty("IMEI").toString());
        setMobile(obj.getProperty("Mobile").toString());
        setRole(obj.getProperty("Role").toString());
        setStateCode(obj.getProperty("StateCode").toString());
        setDistCode(obj.getProperty("DistCode").toString());
        setDistName(obj.getProperty("DistName").toString());
        setProjectCode(obj.getProperty("ProjectCode").toString());
        setProject_Name(obj.getProperty("Project_Name").toString());
        setSectorCode(obj.getProperty("SectorCode").toString());
        // UserPassword is not read here, so it keeps its empty default after this constructor.
        setSectorName(obj.getProperty("SectorName").toString());
    }


    public static Class<UserDetails> getUserClass() {
        return USER_CLASS;
    }

    public static void setUserClass(Class<UserDetails> userClass) {
        USER_CLASS = userClass;
    }


    @Override
    public int getPropertyCount() {
        // Indices 0 to 13, as getProperty, getPropertyInfo and setProperty handle them.
        return 14;
    }

    @Override
    public Object getProperty(int index) {
        // ksoap2 walks indices 0 up to getPropertyCount when it writes this object, so this order
        // is the order of the fields on the wire. Index 1 is UserID and index 2 is UserName, the
        // reverse of the constructor's call order.
        switch (index) {
            //case 0 means first element of the array
            case 0:
                // Autoboxed to a Boolean, while every other index returns a String.
                return isAuthenticated;
            case 1:
                return UserID;
            case 2:
                return UserName;
            case 3:
                return Designation;
            case 4:
                return IMEI;
            case 5:
                return Mobile;
            case 6:
                return Role;
            case 7:
                return StateCode;
            case 8:
                return DistCode;
            case 9:
                return DistName;
            case 10:
                return ProjectCode;
            case 11:
                return Project_Name;
            case 12:
                return SectorCode;
            case 13:
                return SectorName;
        }
        // Any index outside 0 to 13, including a negative one, yields null.
        return null;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Sets only the name and type on the supplied PropertyInfo. An index outside 0 to 13
        // leaves info as it was passed in.
        switch (index) {
            case 0:
                info.name = "isAuthenticated";
                // BOOLEAN_CLASS matches the Boolean that getProperty returns for index 0, and the
                // other thirteen indices are typed as STRING_CLASS.
                info.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 1:
                info.name = "UserID";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.name = "UserName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.name = "Designation";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.name = "IMEI";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                info.name = "Mobile";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                info.name = "Role";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 7:
                info.name = "StateCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 8:
                info.name = "DistCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 9:
                info.name = "DistName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 10:
                info.name = "ProjectCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 11:
                info.name = "Project_Name";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 12:
                info.name = "SectorCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 13:
                info.name = "SectorName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            default:
                break;
        }
    }

    /**
     * Index order matches getProperty and getPropertyInfo, so 1 sets UserID and 2 sets UserName.
     * A null value throws on toString.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // Parses through toString, so either a Boolean or the text "true" sets the flag.
                this.isAuthenticated = Boolean.parseBoolean(value.toString());
                break;
            case 1:
                this.UserID = value.toString();
                break;
            case 2:
                this.UserName = value.toString();
                break;
            case 3:
                this.Designation = value.toString();
                break;
            case 4:
                this.IMEI = value.toString();
                break;
            case 5:
                this.Mobile = value.toString();
                break;
            case 6:
                this.Role = value.toString();
                break;
            case 7:
                this.StateCode = value.toString();
                break;
            case 8:
                this.DistCode = value.toString();
                break;
            case 9:
                this.DistName = value.toString();
                break;
            case 10:
                this.ProjectCode = value.toString();
                break;
            case 11:
                this.Project_Name = value.toString();
                break;
            case 12:
                this.SectorCode = value.toString();
                break;
            case 13:
                this.SectorName = value.toString();
                break;
            default:
                break;
        }
    }


    /**
     * When the object is built from a SoapObject, this holds the parsed isAuthenticated property.
     */
    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getDistCode() {
        return DistCode;
    }

    public void setDistCode(String distCode) {
        DistCode = distCode;
    }

    public String getDistName() {
        return DistName;
    }

    public void setDistName(String distName) {
        DistName = distName;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public String getProject_Name() {
        return Project_Name;
    }

    public void setProject_Name(String project_Name) {
        Project_Name = project_Name;
    }

    public String getSectorCode() {
        return SectorCode;
    }

    public void setSectorCode(String sectorCode) {
        SectorCode = sectorCode;
    }

    public String getSectorName() {
        return SectorName;
    }

    public void setSectorName(String sectorName) {
        SectorName = sectorName;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }
}
