package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.StaffAttendance.model.AttendanceBean;
import ca.elvenix.SmartSchool.StaffAttendance.model.PreviousAttendanceModel;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassScheduleModel;
import ca.elvenix.SmartSchool.active_route.model.Trip;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModel;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModelList;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsResponse;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.attendance.model.GetAttendanceAnalyticsResponse;
import ca.elvenix.SmartSchool.attendance.model.PostAttendanceParams;
import ca.elvenix.SmartSchool.broadcast_message.select_grades.GradeListForBroadcast;
import ca.elvenix.SmartSchool.cardmanagement.model.CardDetailsBean;
import ca.elvenix.SmartSchool.cardmanagement.model.CardScanDetailsModel;
import ca.elvenix.SmartSchool.cardmanagement.model.GetCardProfilesByTypeResponse;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentNameBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentResponseModel;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmnetNameModel;
import ca.elvenix.SmartSchool.configuration.exams_config.models.CourseSkillSetResponse;
import ca.elvenix.SmartSchool.configuration.exams_config.models.GenerateStudentReportCardBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.PublishStudentReportCardBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.ReportCardDefinationResponse;
import ca.elvenix.SmartSchool.configuration.exams_config.models.ReportCardNameBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.ReportCardNameModel;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingModel;
import ca.elvenix.SmartSchool.configuration.fee_config.models.InstallmentsListBean;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolInfoResponse;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolScheduleResponse;
import ca.elvenix.SmartSchool.configuration.models.LogOutAllUsersModel;
import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;
import ca.elvenix.SmartSchool.grade.assign.time_table.PeriodParamsResponse;
import ca.elvenix.SmartSchool.grade.model.AddSingleGrade;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.SmartSchool.incidents.model.GetIncidentListResponse;
import ca.elvenix.SmartSchool.incidents.model.GetIncidentsResponse;
import ca.elvenix.SmartSchool.incidents.model.IncidentBean;
import ca.elvenix.SmartSchool.login.LoginParams;
import ca.elvenix.SmartSchool.resetPassword.model.ResetPasswordModelResponse;
import ca.elvenix.SmartSchool.school_fee.AddSequence;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.GetNextReceiptResponse;
import ca.elvenix.SmartSchool.school_fee.GetStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.GetSingleStudentLevelFeeResponse;
import ca.elvenix.SmartSchool.schoolchannel.create.CreateSchoolChannelActivity;
import ca.elvenix.SmartSchool.schoolevents.SingleEventReminderModel;
import ca.elvenix.SmartSchool.schoolfee.config.GetStudentGradeResponse;
import ca.elvenix.SmartSchool.server.routemodels.ActiveRouteInfoResponse;
import ca.elvenix.SmartSchool.server.routemodels.CreateRouteResponse;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.routemodels.GetFullRouteResponse;
import ca.elvenix.SmartSchool.server.routemodels.SimpleRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.TripSummaryCount;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.CreateAlertResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.EditGroupInfoParams;
import ca.elvenix.SmartSchool.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UpdateSingleEventResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.UserPermissionsBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.GetStudentSummaryResponse;
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.GetStudentFeeInformationResponse;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;
import ca.elvenix.SmartSchool.teachergroupchat.CommunicationListResponse;
import ca.elvenix.SmartSchool.todaysummary.HomeWorkCountResponse;
import ca.elvenix.SmartSchool.todaysummary.TodaySummaryResponse;
import ca.elvenix.SmartSchool.userinfo.promote_staff.PromoteStaffListResponse;
import ca.elvenix.SmartSchool.userinfo.promote_student.StudentPromoteListModel;
import ca.elvenix.SmartSchool.userinfo.transfer_student.GetTransferStudentProfileResponse;
import ca.elvenix.SmartSchool.userinfo.transfer_student.GetTransferStudentsResponse;
import ca.elvenix.SmartSchool.userinfo.transfer_student.TransferStudentModel;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;
import ca.elvenix.SmartSchool.viewresponse.model.ReplyCommunicationModel;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunicationResponse;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApi {

    /**
     * This is a compile-time constant, which is the only reason it can be joined into annotation
     * paths. Changing it moves every versioned endpoint at once (CommonServices,
     * ClassRoomScheduleServices, RouteServices, SchoolBusServices, SchoolNotificationsServices),
     * while the unversioned services keep their paths. For example, "/CommonServices/" +
     * VERSION_NO + "/rest/sendnotification/" becomes
     * "/CommonServices/1.2.0/rest/sendnotification/".
     */
    String VERSION_NO = "1.2.0";
    /**
     * getLatLongFromAddress uses the absolute path "/maps/api/geocode/json", which belongs to this
     * host rather than to BASE_URL.
     */
    String GEOCODING_URL = " https://maps.googleapis.com/";
    /**
     * getRegion uses the relative path "json", which has no leading slash. That path is appended
     * to the base URL's own path instead of replacing it.
     */
    String REGION_API = "http://ip-api.com/";

    String BASE_URL = SmartSchoolApp.getInstance().getApiUrl() + "/";
    /**
     * Because this value comes from a method call, it is not a constant and cannot appear inside
     * an annotation. Paths therefore use VERSION_NO instead. It is read at the same moment as
     * BASE_URL and needs the app instance to exist just as BASE_URL does.
     */
    String apiVersion = SmartSchoolApp.getInstance().getApiVersion();


    //APIS---------------------------------------------------------------------------------------//

    @GET("json")
    Call<GetRegionResponse> getRegion();


    @FormUrlEncoded
    @POST("/CommonServices/" + VERSION_NO + "/rest/downloaddriverqrcodes/")
    Call<GetDownloadQRFileResponse> getDriverQRCodes(@Field("schoolId") String schoolId, @Field("schoolYear") String schoolYear);

    /**
     * Same form-encoded shape and response type as getDriverQRCodes, for teachers.
     */
    @FormUrlEncoded
    @POST("/CommonServices/" + VERSION_NO + "/rest/downloadteacherqrcodes/")
    Call<GetDownloadQRFileResponse> getTeacherQRCodes(@Field("schoolId") String schoolId, @Field("schoolYear") String schoolYear);

    /**
     * Form-encoded like the other QR downloads. gradeId, classId and studentId are optional in the
     * sense that a null value is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/CommonServices/" + VERSION_NO + "/rest/downloadstudentqrcodes/")
    Call<GetDownloadQRFileResponse> getStudentQRCodes(@Field("schoolId") String schoolId, @Field("schoolYear") String schoolYear, @Field("gradeId") String gradeId, @Field("classId") String classId, @Field("studentId") String studentId);

    //APIS---------------------------------------------------------------------------------------//


    /**
     * <h1>This API is used to login to the application</h1>
     *
     * @param loginParams consists of {@link ca.elvenix.SmartSchool.login.LoginParams}
     */
    @POST("/staffservices/rest/login/")
    Call<LoginResponse> login(@Body LoginParams loginParams);


    /**
     * <h1>This API is used to logout from the application</h1>
     *
     * @param logoutParams consists of {@link LogoutParams}
     */
    @POST("/ParentRegistrationServices/" + VERSION_NO + "/rest/simplelogout/")
    Call<CommonResponse> logout(@Body LogoutParams logoutParams);


    /**
     * <h1>Forget password api </h1>
     *
     * @param forgotPasswordParams Consists of {@link LoginParams}
     */
    @POST("/staffservices/rest/forgotpassword/")
    Call<ForgotPassResponse> forgotPassword(@Body LoginParams forgotPasswordParams);


    /**
     * <h1>Reset password api</h1>
     *
     * @param resetPasswordParams Consists of {@link ParentProfileModel}
     */
    @POST("/studentservice/rest/changepassword/")
    Call<ChangePassword> resetPassword(@Body ParentProfileModel resetPasswordParams);


    /**
     * <h1>Change password api</h1>
     *
     * @param changePasswordParams Consists of {@link LoginParams}
     */
    @POST("/staffservices//rest/changepassword/")
    Call<ChangePassword> changePassword(@Body LoginParams changePasswordParams);


    /**
     * <h1>This api is used to get the registered parent's email</h1>
     *
     * @return Consists of {@link ResetPasswordModelResponse}
     */

    @GET("/studentservice/rest/shortparentslistforschool/")
    Call<ResetPasswordModelResponse> registeredParent(
            @Query("schoolId") String schoolId);


    /**
     * <h1>This api is used to get the registered parents of a grade and section</h1>
     *
     * @return Consists of {@link ResetPasswordModelResponse}
     */

    @GET("/studentservice/rest/shortparentslistbygrade/")
    Call<ResetPasswordModelResponse> getShortListByGradeandSection(
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("section") String section);


    /**
     * <h1>This API is used to get the configuration</h1>
     *
     * @param configParams consists {@link ConfigParams}
     */
    @POST("/configurationservices/rest/addconfiguration/")
    Call<ConfigResponse> getConfig(@Body ConfigParams configParams);


    /**
     * <h1>Send invitation to parent API</h1>
     *
     * @param inviteParams consists of {@link InviteParentParams}
     */

    @POST("/schoolcommunicationservices/rest/registergroupcommunication/")
    Call<SendInvitationResponse> registerGroupCommunication(@Body InviteParentParams inviteParams);


    /**
     * <h1>Delete Group</h1>
     *
     * @return consists of {@link AddParentToGroupResponse}
     */
    @PUT("/schoolcommunicationservices/rest/deletegroupcommunication/")
    Call<AddParentToGroupResponse> deleteGroup(@Query("groupId") String groupId);


    /**
     * <h1>This API is used to get all the alerts added by staff for that particular day</h1>
     *
     * @return consisting of {@link AlertDetailsListResponse}
     */
    @GET("/schoolservices/rest/listalertsbydate/")
    Call<AlertDetailsListResponse> getListAlertsByDate(@Query("date") String date, @Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>This API is used to get all the alerts of the school</h1>
     *
     * @return consisting of {@link AlertDetailsListResponse}
     */
    @GET("/schoolservices/rest/listalertsbyschool/")
    Call<AlertDetailsListResponse> getListAlertsBySchool(@Query("schoolId") String schoolId);


    /**
     * <h1>This API is used to get all the alerts of the school for a school year</h1>
     *
     * @return consisting of {@link AlertDetailsListResponse}
     */
    @GET("/schoolservices/rest/listalertsbyschoolandyear/")
    Call<AlertDetailsListResponse> getListAlertsBySchoolAndYear(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>This API is used to get the alerts of an event type between dates</h1>
     *
     * @return consisting of {@link AlertDetailsListResponse}
     */
    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtype/")
    Call<AlertDetailsListResponse> getListAlertsByschoolandYearandEventtype(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate);


    /**
     * <h1>This API is used to get the student pick-up alerts of a grade and section between dates</h1>
     *
     * @return consisting of {@link AlertDetailsListResponse}
     */
    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtypeandgrade/")
    Call<AlertDetailsListResponse> getStudentPickUpAlert(@Query("endDate") String endDate,
                                                         @Query("eventType") String eventType,
                                                         @Query("gradeId") String gradeId,
                                                         @Query("schoolId") String schoolId,
                                                         @Query("schoolYear") String schoolYear,
                                                         @Query("section") String section,
                                                         @Query("startDate") String startDate);

    /**
     * <h1>Gets the student's address addbetween start date and end date  in the history alert</h1>
     *
     * @return Consists of {@link AlertDetailsListResponse}
     */

    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtype/")
    Call<AlertDetailsListResponse> getStudentAddressHistoryAlertBetweenDates(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate);


    /**
     * <h1>Gets the alerts of two event types between start date and end date</h1>
     *
     * @return Consists of {@link AlertDetailsListResponse}
     */

    @GET("/schoolservices/rest/listmultipleeventsbyschoolidandyearandeventtypes/")
    Call<AlertDetailsListResponse> getStudentLeaveAnEarlyHistoryAlertBetweenDates(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("eventType") String secondEventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate);


    /**
     * <h1>Gets the student's address added in the Alert</h1>
     *
     * @return Consists of {@link AlertDetailsListResponse}
     */

    @GET("/schoolservices/rest/listinitiatedalertsbyschoolandyearandeventtype/")
    Call<AlertDetailsListResponse> getStudentAddresAlert(

            @Query("eventType") String eventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /**
     * <h1>Create Alert API</h1>
     *
     * @param createAlertParams consists of {@link AlertsDetailsModel}
     * @return consisting {@link CreateAlertResponse}
     */
    @POST("/schoolservices/rest/createalert/")
    Call<CreateAlertResponse> createAlert(@Body AlertsDetailsModel createAlertParams);


    /**
     * <h1>API to cancel the created alert</h1>
     *
     * @param cancelAlertParams consists of {@link AlertsDetailsModel}
     * @return consists of {@link CommonResponse}
     */
    @PUT("/schoolservices/rest/cancelalert/")
    Call<CommonResponse> cancelAlert(@Body AlertsDetailsModel cancelAlertParams);


    /**
     * <h1>Update Alert API</h1>
     *
     * @param alertsDetailsModel consists of {@link AlertsDetailsModel}
     * @return consists of {@link CommonResponse}
     */
    @PUT("/schoolservices/rest/updatealert/")
    Call<CommonResponse> updateAlert(@Body AlertsDetailsModel alertsDetailsModel);


    /**
     * <h1>Update Alert API</h1>
     *
     * @param alertsDetailsModel consists of {@link AlertsDetailsModel}
     * @return consists of {@link AlertDetailsListResponse}
     */
    @PUT("/schoolservices/rest/updatealert/")
    Call<AlertDetailsListResponse> updatealert(@Body AlertsDetailsModel alertsDetailsModel);


    /**
     * <h1>API to approve the created alert</h1>
     *
     * @param approveAlertParams consists of {@link AlertsDetailsModel}
     * @return consists of {@link AlertDetailsListResponse}
     */
    @PUT("/schoolservices/rest/approverequest/")
    Call<AlertDetailsListResponse> approveRequest(@Body AlertsDetailsModel approveAlertParams);


    /**
     * <h1>API to reject the created alert</h1>
     *
     * @param rejectAlertParams consists of {@link AlertsDetailsModel}
     * @return consists of {@link AlertDetailsListResponse}
     */
    @PUT("/schoolservices/rest/rejectrequest/")
    Call<AlertDetailsListResponse> rejectrequest(@Body AlertsDetailsModel rejectAlertParams);


    /**
     * <h1>Get all drivers</h1>
     *
     * @return Consists of {@link GetAllDriverResponse}
     */
    @GET("/staffservices/rest/getalldriver/")
    Call<GetAllDriverResponse> getAllDrivers(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Assign student to driver API</h1>
     *
     * @return Consists of {@link AssignStudentResponse}
     */
    @POST("/studentservice/rest/registerstudentlist/")
    Call<AssignStudentResponse> assignStudents(@Body List<AssignStudentParams> assignStudentList);


    /**
     * <h1>List Of Students Who Travel By School Bus</h1>
     *
     * @return Consists of {@link StudentsByTransportModel}
     */
    @GET("/studentservice/rest/studentstravelingbyschoolbus")
    Call<StudentsByTransportModel> getStudentsbyTransport(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Assign driver to routes API</h1>
     *
     * @return Consists of {@link AssignDrivertoRouteResponse}
     */

    @POST("/routeservice/rest/addroutetodriver/")
    Call<AssignDrivertoRouteResponse> assignDriverToRoute(@Body AssignDriverToRouteParams params);

    /**
     * <h1>Remove driver from route API</h1>
     *
     * @return Consists of {@link AssignDrivertoRouteResponse}
     */

    @POST("/routeservice/rest/removeroutefromdriver/")
    Call<AssignDrivertoRouteResponse> removeDriverFromRoute(@Body AssignDriverToRouteParams params);


    /**
     * <h1>Get Driver Details</h1>
     *
     * @return Consists of {@link GetStaffCompleteResponse}
     */
    @GET("/staffservices/rest/getdriver/")
    Call<GetStaffCompleteResponse> getDriverbyStaffId(@Query("schoolId") String schoolId, @Query("staffId") String staffId);


    /**
     * <h1>Get Route Details</h1>
     *
     * @return Consists of {@link CreateRouteResponse}
     */
    @GET("/routeservice/rest/getroute/")
    Call<CreateRouteResponse> getRouteDetails(@Query("routeId") String routeId, @Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get Route Details of a school route</h1>
     *
     * @return Consists of {@link AssignDrivertoRouteResponse}
     */
    @GET("/routeservice/rest/routedetails/schoolandroute/")
    Call<AssignDrivertoRouteResponse> getRouteDetailsBean(@Query("schoolId") String schoolId, @Query("routeId") String routeId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get Route Schedule by route id</h1>
     *
     * @return Consists of {@link RouteScheduleResponse}
     */
    @GET("/routeservice/rest/findrouteschedulebysrouteid/")
    Call<RouteScheduleResponse> getRouteScheduleByRouteId(@Query("routeId") String routeId, @Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Save Route Schedules</h1>
     *
     * @return Consists of {@link RouteScheduleResponse}
     */
    @POST("/routeservice/rest/savemultiplerouteschedule/")
    Call<RouteScheduleResponse> saveRouteSchedule(@Body List<RouteScheduleResponse.RouteSchedule> routeSchedules);


    /**
     * <h1>Update Route Schedules</h1>
     *
     * @return Consists of {@link RouteScheduleResponse}
     */
    @PUT("/routeservice/rest/updatemultiplerouteschedule/")
    Call<RouteScheduleResponse> updateRouteSchedule(@Body List<RouteScheduleResponse.RouteSchedule> routeSchedules);


    /**
     * <h1>Get Students From Route API</h1>
     *
     * @return Consists of {@link GetStudentsByRouteResponse}
     */
    @GET("/routeservice/rest/getstudentsbyrouteid/")
    Call<GetStudentsByRouteResponse> getPassangers(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear, @Query("routeId") String routeId);

    /**
     * <h1>Get Passengers From Route API</h1>
     *
     * @return Consists of {@link GetPassengersByRouteResponse}
     */
    @GET("/routeservice/rest/getpassengersbyrouteid/")
    Call<GetPassengersByRouteResponse> getPassengerRouteId(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear, @Query("routeId") String routeId);

    /**
     * <h1>Assign Passenger to Route API</h1>
     *
     * @return Consists of {@link CommonResponse}
     */
    @POST("/routeservice/rest/addpassengerstoroute/")
    Call<CommonResponse> assignPassanger(@Body List<AssignPassangerParams.PassengerListBean> assignPassangerParams);

    /**
     * <h1>Assign Teacher to Period API</h1>
     *
     * @return Consists of {@link PeriodParamsResponse}
     */
    @POST("/classservices/rest/postclassschedule/")
    Call<PeriodParamsResponse> assignTeacher(@Body PeriodParams periodParams);


    /**
     * <h1>Update Assigned Teacher of Period API</h1>
     *
     * @return Consists of {@link PeriodParamsResponse}
     */
    @PUT("/classservices/rest/updateclassschedule/")
    Call<PeriodParamsResponse> updateAssignedTeacher(@Body PeriodParams periodParams);


    /**
     * <h1>Assign Teacher to Period List API</h1>
     *
     * @return Consists of {@link CommonResponse}
     */
    @POST("/classservices//rest/postclassschedulelist/")
    Call<CommonResponse> postClassScheduleList(@Body List<PeriodParams> periodParamsList);



    /**
     * <h1>Assign Teacher to Period At TimeTable API</h1>
     *
     * @return Consists of {@link CommonResponse}
     */
    @POST("/ClassRoomScheduleServices/" + VERSION_NO + "/rest/postclassschedulelist/")
    Call<CommonResponse> assignTeacherToTimeTable(@Body AssignTeacherToTimeTable assignTeacherToTimeTable);


    /**
     * <h1>Get Assigned Teachers of a Class For a Week Day API</h1>
     *
     * @return Consists of {@link GetAssignedTeacherList}
     */
    @GET("/ClassRoomScheduleServices/" + VERSION_NO + "/rest/getclassschedule/")
    Call<GetAssignedTeacherList> getAssignedTeacherList(@Query("schoolId") String schoolId,
                                                        @Query("schoolYear") String schoolYear,
                                                        @Query("gradeId") String gradeId,
                                                        @Query("classId") String classId,
                                                        @Query("weekDay") String weekDay);

    /**
     * <h1>Delete Assigned Teacher API</h1>
     *
     * @return Consists of {@link CommonResponse}
     */
    @PUT("/classservices//rest/deleteclassschedule/")
    Call<CommonResponse> deleteAssignedTeacher(@Body PeriodParams periodParams);


    /**
     * <h1>Get Staff List API</h1>
     *
     * @return Consists of {@link GetAllStaffResponse}
     */
    @GET("/staffservices/rest/getstaffbyschool/")
    Call<GetAllStaffResponse> getTeacherList(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get list of staff who use transportation service</h1>
     *
     * @return Consists of {@link StaffByTransportModel}
     */
    @GET("/staffservices/rest/getstafftravellingbybus/")
    Call<StaffByTransportModel> getStaffbyTransport(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get student transport details </h1>
     *
     * @return Consists of {@link GetTotalBoardingResponse}
     */
    @GET("/routeservice//rest/getstudentboardinghistory/")
    Call<GetTotalBoardingResponse> getStudentTransportationDetails(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear,
                                                                   @Query("studentId") String studentId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);


    /**
     * <h1>Get all routes summary</h1>
     *
     * @return Consists of {@link GetAllCompleteRoutesResponse}
     */
    @GET("/routeservice/rest/routedetails/completedetailsbyschool/")
    Call<GetAllCompleteRoutesResponse> getAllRoutes(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get partial details of all routes</h1>
     *
     * @return Consists of {@link PartialDetailsResponse}
     */
    @GET("/routeservice/rest/routedetails/partialdetailsbyschool/")
    Call<PartialDetailsResponse> getPartialDetailsBySchool(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /**
     * <h1>Searches routes</h1>
     *
     * @return Consists of {@link GetAllCompleteRoutesResponse}
     */
    @GET("/RouteServices/" + VERSION_NO + "/rest/searchroute/")
    Call<GetAllCompleteRoutesResponse> searchRoute(@Query("schoolId") String schoolId, @Query("routeId") String routeId,
                                                   @Query("scheduleName") String scheduleName,
                                                   @Query("schoolYear") String schoolYear);

    /**
     * <h1>Get full route information</h1>
     *
     * @return Consists of {@link GetFullRouteResponse}
     */
    @GET("/routeservice/rest/routedetails/completedetailsbyschoolandroute/")
    Call<GetFullRouteResponse> getFullRouteInfo(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear,
                                                @Query("routeId") String routeId);


    /**
     * <h1>Get staff details using staff id</h1>
     *
     * @return Consists of {@link GetStaffCompleteResponse}
     */
    @GET("/staffservices/rest/getstaffprofilebyuserid/")
    Call<GetStaffCompleteResponse> getStaffCompleteInfobyUserId(@Query("schoolId") String schoolId, @Query("userId") String userId);


    /**
     * <h1>Get details of active trip</h1>
     *
     * @return Consists of {@link ActiveRouteInfoResponse}
     */
    @GET("/routeservice/rest/getactivetripswithhistory/")
    Call<ActiveRouteInfoResponse> getActiveRoutes(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear,
                                                  @Query("tripDate") String tripDate);


    /**
     * <h1>Get trip history of a route</h1>
     *
     * @return Consists of {@link AllTripsForRoute}
     */
    @GET("/routeservice/rest/getactivetripswithhistory/")
    Call<AllTripsForRoute> getRoutesTripHistory(@Query("schoolId") String schoolId, @Query("routeId") String routeId,
                                                @Query("recordDate") String recordDate);


    /**
     * <h1>Get details of Active trip using route id</h1>
     *
     * @return Consists of {@link ActiveRoutebyRouteIDResponse}
     */
    @GET("/routeservice/rest/getactivetripinfoforroute/")
    Call<ActiveRoutebyRouteIDResponse> getActiveRoutesbyRouteId(@Query("routeId") String routeId, @Query("schoolId") String schoolId,
                                                                @Query("schoolYear") String schoolYear, @Query("tripDate") String tripDate);


    /**
     * <h1>Get completed trips of a route</h1>
     *
     * @return Consists of {@link AllTripsForRoute}
     */
    @GET("/routeservice/rest/getcompletedtripsforroute/")
    Call<AllTripsForRoute> getAllTripsForRoute(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear,
                                               @Query("routeId") String routeId, @Query("tripDate") String tripDate);


    /**
     * <h1>Get completed trips of the school</h1>
     *
     * @return Consists of {@link AllTripsForRoute}
     */
    @GET("/routeservice/rest/getcompletedtrips/")
    Call<AllTripsForRoute> getAllTripsStatus(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear,
                                             @Query("tripDate") String tripDate);


    /**
     * <h1>Get history of a trip</h1>
     *
     * @return Consists of {@link GetTripHistory}
     */
    @GET("/routeservice/rest/gettriphistory/")
    Call<GetTripHistory> getTripHistory(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear,
                                        @Query("tripId") String tripId);


    /**
     * <h1>Get trip summary count of a day</h1>
     *
     * @return Consists of {@link TripSummaryCount}
     */
    @GET("/routeservice//rest/gettripsummarycount/")
    Call<TripSummaryCount> getTripSummaryCount(@Query("date") String date, @Query("schoolId") String schoolId,
                                               @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get driver details using name</h1>
     *
     * @return Consists of {@link GetAllDriverResponse}
     */
    @GET("/staffservices/rest/driverbyfirstnameorlastname/")
    Call<GetAllDriverResponse> searchDriver(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear,
                                            @Query("name") String name);


    /**
     * <h1>Get employee information</h1>
     *
     * @return Consists of {@link GetStaffCompleteResponse}
     */
    @GET("/staffservices/rest/getstaffprofilebystaffid/")
    Call<GetStaffCompleteResponse> getTeacherInfo(@Query("schoolId") String schoolId, @Query("staffId") String teacherId);


    /**
     * <h1>Create new route</h1>
     *
     * @return Consists of {@link CreateRouteResponse}
     */
    @POST("/routeservice/rest/createroute/")
    Call<CreateRouteResponse> createRoute(@Body SimpleRouteBean createRouteParams);

    /**
     * PUT counterpart of createRoute, with the same SimpleRouteBean body and CreateRouteResponse
     * result.
     */
    @PUT("/routeservice/rest/updateroute/")
    /**
     * <h1>Update route</h1>
     *
     * @return Consists of {@link CreateRouteResponse}
     */
    Call<CreateRouteResponse> updateRoute(@Body SimpleRouteBean updateRouteParams);


    /**
     * <h1>Get QrCode</h1>
     *
     * @return Consists of {@link GetQrCodeResponse}
     */
    @GET("/SchoolBusServices/" + VERSION_NO + "/rest/getprofilebytype/")
    Call<GetQrCodeResponse> getQrCode(@Query("schoolId") String schoolId, @Query("profileId") String profileId, @Query("profileType") String profileType);


    /**
     * <h1>Get student details</h1>
     *
     * @return Consists of {@link GetStudentInfoResponse}
     */
    @GET("/studentservice/rest/searchstudent/")
    Call<GetStudentInfoResponse> searchStudentsById(@Query("studentId") String studentId,
                                                    @Query("schoolId") String schoolId,
                                                    @Query("schoolYear") String schoolYear);


    /**
     * <h1>Search students using name</h1>
     *
     * @return Consists of {@link GetStudentsList}
     */
    @GET("/studentservice/rest/searchstudentbyname/")
    Call<GetStudentsList> searchStudentsByName(@Query("schoolId") String schoolId,
                                               @Query("schoolYear") String schoolYear,
                                               @Query("name") String name);


    /**
     * <h1>GetToken</h1>
     *
     * @return Consists of {@link CommonResponse}
     */
    @GET("/staffservices/rest/renewtoken/")
    Call<CommonResponse> updatetoken(@Query("userId") String userId,
                                     @Query("authToken") String authToken,
                                     @Query("authTokenExpires") String authTokenExpires);


    /**
     * <h1>Get coordinates from an address</h1>
     *
     * @param address address to geocode
     * @param key     geocoding API key
     * @return Consists of {@link GetLatLngFromAddressResponse}
     */
    @GET("/maps/api/geocode/json")
    Call<GetLatLngFromAddressResponse> getLatLongFromAddress(@Query("address") String address, @Query("key") String key);

    /**
     * <h1>Get Summary Details</h1>
     *
     * @return Consists of {@link GetStudentSummaryResponse}
     */

    @GET("/schoolservices/rest/summarystudentfeedetails/")
    Call<GetStudentSummaryResponse> getSummaryDetails(

            @Query("schoolId") String schoolId,

            @Query("schoolYear") String schoolYear
    );

    /**
     * <h1>Get Year List</h1>
     *
     * @return Consists of {@link GetYearListResponse}
     */

    @GET("/schoolservices/rest/getyearlist/")
    Call<GetYearListResponse> getYearList(@Query("schoolId") String schoolId

    );


    /**
     * <h1>Get Grade's List</h1>
     *
     * @return Consists of {@link GradeListResponse}
     */

    @GET("/schoolservices/rest/grade/list/")
    Call<GradeListResponse> getGradeList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get Total Boarding</h1>
     *
     * @return Consists of {@link GetTotalBoardingResponse}
     */

    @GET("/routeservice/rest/findtotalboarding/")
    Call<GetTotalBoardingResponse> getTotalBoarding(

            @Query("schoolId") String schoolId,

            @Query("schoolYear") String schoolYear,

            @Query("routeId") String routeId,

            @Query("tripId") String tripId
    );


    /**
     * Lists drivers not tied to a route for one school year. The result is read as RouteResponse.
     */
    @GET("/routeservice/rest/routedetails/unassigneddriverslist")
    Call<RouteResponse> getUnassignedList(
            @Query("schoolId") String schoolId,

            @Query("schoolYear") String schoolYear
    );

    /**
     * The body is the nested RouteDetails, but the answer is parsed as the outer RouteDataModel.
     */
    @PUT("/routeservice/rest/routedetails/update/")
    Call<RouteDataModel> updateunassignedList(

            @Body RouteDataModel.RouteDetails routedetails


    );


    /**
     * Sends the whole Trip model as the body and reads an EndTripResponse rather than a
     * CommonResponse.
     */
    @POST("/routeservice/rest/endtripwithforce/")
    Call<EndTripResponse> endTrip(

            @Body Trip endTripParams
    );


    /*<h1>Send Emergency Message API</h1>*/

    @POST("/routeservice/rest/sendemergencymessage/")
    Call<CommonResponse> sendEmergencyCommunication(
            @Body SendEmergencyCommunicationParams sendEmergencyCommunicationParams
    );


    /**
     * <h1>Upload in single</h1>
     *
     * @param file   contains multipart body of the image
     * @param schoolId contains schoolId
     * @return Consists of {@link ImageUpload}*
     */
    @Multipart
    @POST("/commonservices/rest/fileupload/")
    Call<ImageUpload> upload(
            @Part MultipartBody.Part file, @Query("schoolId") String schoolId);

    /**
     * <h1>Upload multiple files</h1>
     *
     * @param file   contains multipart bodies of the files
     * @param schoolId contains schoolId
     * @return Consists of {@link MultipleImageUpload}*
     */
    @Multipart
    @POST("/commonservices/rest/multiplefileupload/")
    Call<MultipleImageUpload> uploadMultipleFile(
            @Part List<MultipartBody.Part> file,
            @Part("schoolId") String schoolId);


    /**
     * <h1>Get Photo of album</h1>
     *
     * @param schoolId   contains schoolId
     * @param albumId contains albumId
     * @return Consists of {@link GetPhotosOfAlbumList}*
     */

    @GET("/commonservices/rest/albumdetailsbyid/")
    Call<GetPhotosOfAlbumList> getPhotosOfAlbumList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("albumId") String albumId
    );

    /**
     * <h1>Get AlbumList</h1>
     *
     * @return Consists of {@link GetAlbumListResponse}*
     */

    @GET("/commonservices/rest/albumlist/")
    Call<GetAlbumListResponse> getAlbumList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);

    /**
     * <h1>Add photos in album</h1>
     */

    @POST("/commonservices/rest/addphotoinalbum/")
    Call<AddPhotosResponse> addPhotosInAlbum(
            @Body AddPhotoInAlbumParams addPhotoInAlbumParams
    );

    /**
     * <h1>Delete Photo of album</h1>
     */
    @POST("/commonservices/rest/deletephotofromalbum/")
    Call<AddPhotosResponse> deletePhotosFromAlbum(
            @Body AddPhotoInAlbumParams addPhotoInAlbumParams
    );


    /**
     * <h1>Delete Album</h1>
     */

    @POST("/commonservices/rest/deletealbum/")
    Call<AddPhotosResponse> deleteAlbum(

            @Body AddPhotoInAlbumParams addPhotoInAlbumParams
    );


    /**
     * <h1>Get By Name</h1>
     *
     * @return Consists of {@link GetAllStaffResponse}
     */

    @GET("/staffservices/rest/staffdetailbyfirstnameorlastnameandyear/")
    Call<GetAllStaffResponse> searchTeacher(

            @Query("schoolId") String schoolId,

            @Query("schoolYear") String schoolYear,

            @Query("name") String name
    );


    /**
     * <h1>This API is used to get the Student Lits By Grade And Class </h1>
     *
     * @return Consists of {@link GetStudentsList}
     */
    @GET("/studentservice/rest/studentlistbygradeandclass/")
    Call<GetStudentsList> getConfirmStudentsbyGradeAndYear(

            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /**
     * <h1>This API is used to get the pending student profiles</h1>
     *
     * @return Consists of {@link GetStudentsList}
     */
    @GET("/studentservice/rest/getpendingstudentprofile/")
    Call<GetStudentsList> getPendingStudents(@Query("schoolId") String schoolId);


    /*<h1>Add Parent To Group at Teacher Side</h1>*/

    @POST("/schoolcommunicationservices/rest/addpersoningroup/")
    Call<AddParentToGroupResponse> addParentToGroup(@Body AddParentToGroupParamas addParentToGroupParamas);


    /*<h1>Remove Person In Group</h1>*/
    @POST("/schoolcommunicationservices/rest/removepersoningroup/")
    Call<AddParentToGroupResponse> removepersonInGroup(@Body AddParentToGroupParamas addParentToGroupParamas);


    /*<h1>Get Teachar's Appointments</h1>*/
    @GET("/schoolcommunicationservices/rest/getstaffappointment/")
    Call<GetAppointmentResponse> getTeacherAppoinments(

            @Query("profileType") String profileType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("profileId") String profileId
    );

    /*<h1>Get Teachar's Appointments Filter By Start Date</h1>*/

    @GET("/schoolcommunicationservices/rest/getappointmentbetweendatesbyprofiletype/")
    Call<GetAppointmentResponse> getTeacherAppoinmentsByStartDateAndEndDate(

            @Query("profileType") String profileType,
            @Query("fromDate") String fromDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("profileId") String profileId,
            @Query("toDate") String toDate
    );

    /*<h1>Create Appointment</h1>*/

    @POST("/schoolcommunicationservices/rest/createstaffappointment/")
    Call<CommonResponse> postAppointment(@Body AppointmentModel appointmentModel);


    /*<h1>Confirm Appointment</h1>*/

    @GET("/schoolcommunicationservices/rest/confirmstaffappointment/")
    Call<CommonResponse> confirmAppointment(@Query("profileType") String profileType,
                                            @Query("id") String id,
                                            @Query("profileId") String profileId);


    /*<h1>Updates Appintment</h1>*/

    @PUT("/schoolcommunicationservices//rest/updatestaffappointment/")
    Call<CommonResponse> updateAppointment(@Body AppointmentModel appointmentModel);


    /*<h1>Updates Single Appintment</h1>*/

    @PUT("/schoolcommunicationservices//rest/updatesinglestaffappointment/")
    Call<CommonResponse> updatesingleStaffAppointment(@Body AppointmentModel appointmentModel);


    /*<h1>Delete Appintment</h1>*/

    @PUT("/schoolcommunicationservices/rest/deletestaffappointment/")
    Call<CommonResponse> deleteAppointment(@Query("id") String id,
                                           @Query("profileId") String profileId,
                                           @Query("profileType") String profileType,
                                           @Query("repeatId") String repeatId,
                                           @Query("deleteAll") boolean deleteAll);

    /*<h1>Decline Appointment</h1>*/

    @GET("/schoolcommunicationservices//rest/declinestaffappointment/")
    Call<CommonResponse> declineAppointment(@Query("id") String id,
                                            @Query("profileId") String profileId,
                                            @Query("profileType") String profileType,
                                            @Query("repeatId") String repeatId,
                                            @Query("deleteAll") boolean deleteAll);


    /**
     * Accept and decline take the same three query parameters and differ only in path. groupId,
     * profileId and profileType together name the invitation being answered.
     */
    @GET("/schoolcommunicationservices/rest/acceptinvite/")
    Call<AcceptInvitationResponse> acceptInvite(
            @Query("groupId") String groupId,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType);

    /**
     * Mirror of acceptInvite, with the same parameters and response type AcceptInvitationResponse.
     */
    @GET("/schoolcommunicationservices/rest/declineinvite/")
    Call<AcceptInvitationResponse> declineInvite(
            @Query("groupId") String groupId,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType);


    /**
     * <h1>Get List of communications</h1>
     *
     * @return Consists of {@link CommunicationListResponse}*
     */

    @GET("/schoolcommunicationservices/rest/grouplist/")
    Call<CommunicationListResponse> getCommunicationList(

            @Query("profileId") String profileId,
            @Query("profileType") String profileType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get Group List By Communication Type</h1>
     *
     * @return Consists of {@link CommunicationListResponse}*
     */

    @GET("/schoolcommunicationservices/rest/grouplistbygroupcommunicationtype/")
    Call<CommunicationListResponse> getGroupListByCommunicationType(

            @Query("groupCommunicationType") String groupCommunicationType,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /**
     * <h1>Save communication thread API</h1>
     *
     * @return Consists of {@link SaveP2PCommunicationResponse}*
     */

    @POST("/schoolcommunicationservices/rest/savecommunicationthread/")
    Call<SaveP2PCommunicationResponse> saveP2PCommunication(
            @Body SaveP2PCommResult p2pCommResult
    );


    /**
     * <h1>Get communication thread API</h1>
     *
     * @return Consists of {@link GetP2PCommunicationResponse}*
     */

    @GET("/schoolcommunicationservices/rest/getcommunicationthread/")
    Call<GetP2PCommunicationResponse> getP2PCommunication(@Query("groupId") String groupId);


    /**
     * <h1>Get Help API</h1>
     *
     * @return Consists of {@link HelpResponse}*
     */

    @GET("/commonservices//rest/questionlistbyapptype/")
    Call<HelpResponse> getQuestions(@Query("appType") String appType);

    /*<h1>Get The All Error Codes</h1>*/

    @GET("/commonservices/rest/findallerrorcodes/")
    Call<ErrorCodeResponseBean> getAllErrorCodes();


    /*<h1>Get The Error Code Details</h1>*/

    @GET("/commonservices/rest/finderrorcodeinfobycode/")
    Call<ErrorCodeResponseBean> getErrorcode(@Query("code") String errorCode);


    /*<h1>Add Sequence</h1>*/

    @POST("/schoolservices/rest/addsequence/")
    Call<GetNextReceiptResponse> addSequence(@Body AddSequence addSequence);


    /*<h1>Get Next Receipt Id</h1>*/

    @GET("/schoolservices/rest/getnextreceiptid/")
    Call<GetNextReceiptResponse> getNextReceiptId(@Query("schoolId") String schoolId);

    /**
     * <h1>Get SCHOOL's timings</h1>
     */


    @GET("/schoolservices/rest/getschoolschedulelist/")
    Call<GetSchoolTimingResponse> getSchoolTiming(@Query("schoolId") String schoolId,
                                                  @Query("schoolYear") String schoolYear);


    /**
     * <h1>Get SCHOOL's schedule list</h1>
     */


    @GET("/schoolservices/rest/getschoolschedulelist/")
    Call<GetSchoolScheduleResponse> getSchoolScheduleList(@Query("schoolId") String schoolId,
                                                          @Query("schoolYear") String schoolYear);


    /**
     * <h1>ADD SCHOOL's timings</h1>
     */
    @POST("/schoolservices/rest/addschoolschedule/")
    Call<CommonResponse> addSchoolTiming(
            @Body
                    SchoolScheduleDetailsBean schoolScheduleDetailsBean);


    /**
     * <h1>UPDATE SCHOOL's timings</h1>
     */


    @POST("/schoolservices/rest/updateschoolschedule/")
    Call<CommonResponse> updateSchoolTiming(
            @Body
                    SchoolScheduleDetailsBean schoolScheduleDetailsBean);


    /**
     * <h1>APIS FOR ADDING ADMIN FUNCTIONALITY IN STAFF LEVEL</h1>
     */


    @GET("/staffservices/rest/getstaffinfobyother/")
    Call<GetAllTeacherResponse> getAllTeachers(

            @Query("schoolId") String schoolId,
            @Query("groupType") String groupType
    );


    /**
     * Creates a staff record from a StaffCompleteDetailsBean. updateTeacher below takes the same
     * bean over PUT.
     */
    @POST("/staffservices/rest/registerstaff/")
    Call<GetStaffCompleteResponse> registerTeacher(@Body StaffCompleteDetailsBean staffCompleteDetailsBean);


    /**
     * PUT counterpart of registerTeacher, with the same body and response types.
     */
    @PUT("/staffservices/rest/updatestaff/")
    Call<GetStaffCompleteResponse> updateTeacher(@Body StaffCompleteDetailsBean staffCompleteDetailsBean);


    /**
     * Same getattendancesummaryandpaticulardate operation as getAttendenceByParticularDate, but
     * without class, grade and subject filters. The answer is read as CommonResponse instead of
     * GetAttendanceAnalyticsResponse.
     */
    @GET("/classservices//rest/getattendancesummaryandpaticulardate/")
    Call<CommonResponse> studentAttendanceByDate(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate);


    /*--------------------------Staff Attendance API----------------------------------------*/


    @GET("/staffservices/rest/staffAttendancebyschoolIdanddateRange/")
    Call<StaffAttendanceHistoryResponse> staffAttendanceByDateRange(
            @Query("attendanceStartDate") String attendanceStartDate,
            @Query("attendanceEndDate") String attendanceEndDate,
            @Query("schoolId") String schoolId,

            @Query("schoolYear") String schoolYear);

    /**
     * A single day is passed as attendanceStartDate. staffAttendanceByDateRange above sends both
     * start and end, while this call sends no end date.
     */
    @GET("/staffservices/rest/staffAttendancebyschoolIdandparticulardate/")
    Call<CommonResponse> staffAttendanceByDate(
            @Query("attendanceStartDate") String attendanceStartDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>Get Broadcasts</h1>*/

    @GET("/schoolcommunicationservices/rest/listbroadcastsbyschoolidandyear")
    Call<GetBroadcastsResponse> getAllBroadcasts(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );


    /*<h1>Send Broadcast Call Action</h1>*/

    @POST("/schoolcommunicationservices/rest/sendbroadcast/")
    Call<CommonResponse> sendBroadcast(
            @Body GetBroadcastBean getBroadcastBean);

    /*<h1>Delete Broadcast API</h1>*/

    @PUT("/schoolcommunicationservices/rest/deletebroadcast/")
    Call<CommonResponse> deleteBroadcast(
            @Body GetBroadcastBean getBroadcastBean);


    /*<h1>Update Broadcast API</h1>*/
    @PUT("/schoolcommunicationservices/rest/updatebroadcast/")
    Call<CommonResponse> updateBroadcast(
            @Body GetBroadcastBean getBroadcastBean);


    /*<h1>Broadcast History API format(if List)</h1>*/

    @GET("/schoolcommunicationservices/rest/liststaffbroadcastsbydate")
    Call<GetBroadcastsResponse> getListBroadcastByDate(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate
    );


    /**
     * Parameter order here is fromDate, schoolId, schoolYear, toDate. getListBroadcastByDate takes
     * schoolId first. Both dates are Strings, so swapping them compiles unnoticed.
     */
    @GET("/schoolcommunicationservices/rest/listsystembroadcastsbydate/")
    Call<GetBroadcastsResponse> getListSystemBroadCastsByDate(
            @Query("fromDate") String fromDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("toDate") String toDate

    );


    /*<h1>Get Student's List By Grade Id</h1>*/

    @GET("/studentservice/rest/studentlistbygrade/")
    Call<StudentListModel> getStudentListbyGrade(
            @Query("schoolId") String schoolId,
            @Query("gradeId") String gradeId,
            @Query("schoolYear") String schoolYear
    );


    /*<h1>Get Broadcast Count For A Given Day</h1>*/

    @GET("/publishnotification//getbroadcastcountforagivenday")
    Call<TodaySummaryResponse> gettNotificationCountByDate(
            @Query("date") String date,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );


    /*<h1>Send Event Reminder Notification API</h1>*/

    @GET("/schoolcommunicationservices/rest/sendeventremindernotification//")
    Call<SingleEventReminderModel> getEventReminderNotification(

            @Query("id") String notificationId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>Get Student Feedback List API</h1>*/

    @GET("/schoolcommunicationservices/rest/getstudentfeedback/")
    Call<FeedbackList> getFeedbackListOfStudent(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId,
            @Query("studentId") String studentId
    );

    /*<h1>Get FeedBack List</h1>*/

    @GET("/schoolcommunicationservices/rest/getteachersfeedback/")
    Call<FeedbackList> getFeedbackList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );


    /*<h1>AddFeedBack</h1>*/

    @POST("/schoolcommunicationservices/rest/addfeedback/")
    Call<FeedBackSaveUpdateResponse> addFeedback(@Body FeedbackModel feedbackModel);

    /*<h1>Update Feedback</h1>*/

    @POST("/schoolcommunicationservices/rest/updatefeedback/")
    Call<FeedBackSaveUpdateResponse> updateFeedback(@Body FeedbackModel feedbackModel);


    /*<h1>Register New Student</h1>*/

    @POST("/studentservice/rest/addstudentprofile/")
    Call<GetStudentAcademicResponse> registerStudent(@Body StudentCompleteDetailsBean studentCompleteDetailsBean);

    /*<h1>Update Student</h1>*/
    @PUT("/studentservice/rest/updatestudentprofile/")
    Call<GetStudentAcademicResponse> updateStudent(@Body StudentCompleteDetailsBean studentCompleteDetailsBean);

    /*<h1>Get StudentCompleteProfile API</h1>*/
    @POST("/studentservice/rest/getstudentprofile/")
    Call<GetStudentProfileResponse> getStudentCompleteProfile(
            @Query("schoolId") String schoolId,
            @Query("studentId") String studentId
    );


    /*<h1>Get StudentBy ID  API</h1>*/

    @GET("/studentservice/rest/searchstudent/")
    Call<GetStudentByIdResponse> getStudentById(@Query("schoolId") String schoolId,
                                                @Query("schoolYear") String schoolYear,
                                               @Query("studentId") String studentId
    );


    /*<h1>Get Transport Counsellor Notes Of A Student API</h1>*/

    @GET("/studentservice/rest/getstudenttransportcounsellornotesbystudentid/")
    Call<StudentCounsellor> getStudentTransportCouncellerbyStudentId(@Query("schoolId") String schoolId,
                                                                     @Query("studentId") String studentId);


    /**
     * Shares the studentlist path with getallStudentList below. Passing null for gradeId and
     * classId drops both parameters, so the request matches getallStudentList but is parsed as
     * StudentPromoteListModel instead of StudentListModel.
     */
    @GET("/studentservice/rest/studentlist/")
    Call<StudentPromoteListModel> getStudentPromoteList(@Query("schoolId") String schoolId,
                                                        @Query("gradeId") String gradeId,
                                                        @Query("classId") String classId,
                                                        @Query("schoolYear") String schoolYear);


    /*<h1>Get All Students Of A School Year API</h1>*/

    @GET("/studentservice/rest/studentlist/")
    Call<StudentListModel> getallStudentList(@Query("schoolId") String schoolId,
                                             @Query("schoolYear") String schoolYear);


    /*<h1>Promote Student List API</h1>*/

    @POST("/studentservice/rest/promotestudentlist/")
    Call<StudentPromoteListModel> promoteStudentsList(@Body List<StudentAcademicBean> studentCompleteDetailsBeanList);

    /*<h1>Get List Of Students With Medical Conditon API</h1>*/

    @GET("/studentservice/rest/getstudentswithmedicalcondition/")
    Call<GetStudentsList> getStudentProfileListMedicalConditions(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /*<h1>Transferred student by Admin API</h1>*/

    @PUT("/studentservice/rest/transferstudent/")
    Call<CommonResponse> transferStudent(@Body TransferStudentModel transferStudentModel);

    /*<h1>Promote Staff List API</h1>*/

    @GET("/staffservices/rest/movestafftonextyear/")
    Call<PromoteStaffListResponse> promoteStaff(@Query("currentSchoolYear") String currentSchoolYear,
                                                @Query("newSchoolYear") String newSchoolYear,
                                                @Query("schoolId") String schoolId,
                                                @Query("staffIds") List<String> staffIds
    );

    /*<h1>Promote Grade List API</h1>*/

    @GET("/schoolservices/rest/grade/promote/")
    Call<CommonResponse> promoteGrades(@Query("currentSchoolYear") String currentSchoolYear,
                                       @Query("schoolId") String schoolId);

    /*<h1>Transfered Student API consists of list of students by grade</h1>*/


    @GET("/studentservice/rest/gettransferstudentsbyschoolgrade/")
    Call<GetTransferStudentsResponse> getTransferredStudentsbyGrade(@Query("gradeId") String gradeId,
                                                                    @Query("schoolId") String schoolId,
                                                                    @Query("schoolYear") String schoolYear,
                                                                    @Query("sectionId") String sectionId);

    /*<h1>Transfered Student API consists of list of students by Year</h1>*/
    @GET("/studentservice/rest/gettransferstudentsbyschoolyear/")
    Call<GetTransferStudentsResponse> getTransferredStudentsbyYear(@Query("schoolId") String schoolId,
                                                                   @Query("schoolYear") String schoolYear);

    /*<h1>Transfered Student API consists of individual student profile</h1>*/

    @GET("/studentservice/rest/gettransferstudentsbystudentid/")
    Call<GetTransferStudentProfileResponse> getTransferredStudentsbyStudentId(@Query("schoolId") String schoolId,
                                                                              @Query("studentId") String studentId);


    /*<h1>Update Student With Admin Process API consists of Student Level Information</h1>*/

    @PUT("/studentservice/rest/updatestudent/")
    Call<CommonResponse> updateStudentAdminProcess(@Body StudentAcademicBean studentAcademicBean);


    /*<h1>Update Transfer Student Info API</h1>*/

    @PUT("/studentservice/rest/updatetransferinfo/")
    Call<CommonResponse> updateTransferStudent(@Body TransferStudentModel transferStudentModel);


    /*<h1>Next Section Student Shuffle API</h1>*/

    @PUT("/studentservice/rest/transferstudentsbetweensections/")
    Call<GetStudentAcademicResponse> shuffleStudent(@Body List<StudentAcademicBean> studentAcademicBeans);

    /*<h1>Get Transportation Details Of Particular Staff</h1>*/

    @GET("/routeservice//rest/getstaffboardinghistory/")
    Call<GetTotalBoardingResponse> getStaffTransportationDetails(@Query("schoolId") String schoolId,
                                                                 @Query("schoolYear") String schoolYear,
                                                                 @Query("staffId") String staffId,
                                                                 @Query("fromDate") String fromDate,
                                                                 @Query("toDate") String toDate);

    /*<h1>New Driver Update Staff Api</h1>*/

    @PUT("/staffservices/rest/updatedriver/")
    Call<CommonResponse> updateDriver(@Body StaffCompleteDetailsBean staffCompleteDetailsBean);

    /*<h1>New Driver Regsiter Staff Api</h1>*/

    @POST("/staffservices/rest/registerdriver/")
    Call<GetStaffCompleteResponse> registerDriver(@Body StaffCompleteDetailsBean staffCompleteDetailsBean);


    /*<h1>Update User Level Permission API</h1>*/

    @PUT("/staffservices/rest/updatestaffpermissions/")
    Call<CommonResponse> updateUserLevelPermissions(@Body UserPermissionsBean userPermissionsBean);


    /*<h1>Get Online Class Events Of A Teacher</h1>*/

    @GET("/schoolcommunicationservices/rest/getonlineteacherclassevents/")
    Call<SchoolChannelResponse> getOnlineteacherClassEvents(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationStartDate") String notificationStartDate,
            @Query("notificationType") String notificationType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId);


    /**
     * The start date is sent here as notificationDate, while getOnlineteacherClassEvents sends it
     * as notificationStartDate. The two methods' date parameters are not interchangeable. There is
     * no staffId here, so the result is not limited to one teacher.
     */
    @GET("/schoolcommunicationservices/rest/getonlineclassevents/")
    Call<SchoolChannelResponse> getClassMeetings(

            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>Online Class Attendees API</h1>*/

    @GET("/schoolcommunicationservices/rest/lsitonlineclassattendeesbyevent/")
    Call<GetOnlineMeetingParticipantsResponse> getStudentAttendList(
            @Query("eventId") String eventId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>Start Class Meetings API</h1>*/

    @PUT("/schoolcommunicationservices/rest/startmeeting/")
    Call<UpdateSingleEventResponse> startClassMeetings(@Body SchoolChannelInfoBean schoolChannelInfoBean);


    /*<h1>End Class Meetings API</h1>*/

    @PUT("/schoolcommunicationservices/rest/endmeeting/")
    Call<UpdateSingleEventResponse> endClassMeetings(@Body SchoolChannelInfoBean schoolChannelInfoBean);


    /*<h1>Add Grades API</h1>*/

    @POST("/schoolservices/rest/grade/savedetails/")
    Call<ca.elvenix.SmartSchool.grade.model.AddGradeResponse> addGradeandSection(@Body GradeBean addSingleGrade);


    /*<h1>Add Single Section API</h1>*/

    @POST("/schoolservices/rest/grade/addsectiondetails/")
    Call<ca.elvenix.SmartSchool.grade.model.AddGradeResponse> addSection(@Body AddSingleGrade addSingleGrade);


    /*<h1>Update Grades API</h1>*/

    @PUT("/schoolservices/rest/grade/updatedetails/")
    Call<ca.elvenix.SmartSchool.grade.model.AddGradeResponse> updateGradeandSection(@Body GradeBean addSingleGrade);


    /*<h1>Delete Grades API</h1>*/


    @PUT("/schoolservices//rest/grade/individualdelete/")
    Call<ca.elvenix.SmartSchool.grade.model.AddGradeResponse> deleteGradeORClass(@Body GradeBean addSingleGrade);

    /*<h1>Save School Grading Details API</h1>*/


    @POST("/classservices/rest/saveschoolgrading")
    Call<CommonResponse> sendSchoolGrading(@Body SchoolGradingBean schoolGradingBean);


    /*<h1>Get School grading by School Id and School Year API</h1>*/

    @GET("/classservices/rest/schoolgradingbyschoolidandschoolyear")
    Call<SchoolGradingModel> getSchoolGradingbyYear(@Query("schoolId") String schoolId,
                                                    @Query("schoolYear") String schoolYear);


    /*<h1>Update School Grading Details API</h1>*/

    @POST("/classservices/rest/updateschoolgrading")
    Call<CommonResponse> updateSchoolGrading(@Body SchoolGradingBean schoolGradingBean);

    /*<h1>Delete School Grading Details API</h1>*/

    @POST("/classservices/rest/deleteschoolgrading")
    Call<CommonResponse> deleteSchoolGrading(@Body SchoolGradingBean schoolGradingBean);


    /*<h1>Get Course Skillset By School Id And School Year API</h1>*/

    @GET("/classservices/rest/courseskillsetbyschoolidandschoolyear")
    Call<CourseSkillSetResponse> getcourseSkillsetbyYear(@Query("schoolId") String schoolId,
                                                         @Query("schoolYear") String schoolYear);


    /*<h1>Send Course Skillset API</h1>*/

    @POST("/classservices/rest/savecourseskillset")
    Call<CommonResponse> sendCourseSkillSet(@Body CourseSkillSetResponse.CourseSkillSetBean courseSkillSetBeans);

/*<h1>Send Update Course Skillset API</h1>*/

    @POST("/classservices/rest/updatecourseskillset")
    Call<CommonResponse> updateCourseSkillSet(@Body CourseSkillSetResponse.CourseSkillSetBean courseSkillSetBeans);


    /*<h1>Delete Course Skillset API</h1>*/

    @POST("/classservices/rest/deletecourseskillset")
    Call<CommonResponse> deleteCourseSkillSet(@Body CourseSkillSetResponse.CourseSkillSetBean courseSkillSetBeans);

    /*<h1>Get All Subjects Of School API at the time of assigning exam to particular subject</h1>*/


    @GET("/classservices/rest/subjectlist/")
    Call<SubjectListResponse> getSubjectList(@Query("gradeId") String gradeId,
                                             @Query("schoolId") String schoolId,
                                             @Query("schoolYear") String schoolYear);


    /**
     * This overloads submitAttendance with the staff version further down. A PostAttendanceParams
     * body goes to classservices, while a List<AttendanceBean> goes to staffservices. Only the
     * argument type selects the endpoint.
     */
    @POST("/classservices/rest/postattendancedetailslist/")
    Call<PostAttendanceModel> submitAttendance(@Body
            PostAttendanceParams postAttendanceParams);


    /*<h1>Add Subject API</h1>*/

    @POST("/classservices/rest/addsubject/")
    Call<AddUpdateSubjectResponse> addSubject(@Body AddSubjectParams addUpdateSubjectBean);

    /*<h1>Update Subject API</h1>*/


    @POST("/classservices/rest/updatesubject/")
    Call<AddUpdateSubjectResponse> updateSubject(@Body AddSubjectParams addUpdateSubjectBean);

    /*<h1>Delete Subject API</h1>*/


    @POST("/classservices/rest/deletesubject/")
    Call<CommonResponse> deleteSubject(@Body AddSubjectParams addUpdateSubjectBean);


    /**
     * This overloads updateAttendance with the staff version further down. A PostAttendanceParams
     * body goes to the classservices subject-attendance list, while a List<AttendanceBean> goes to
     * staffservices.
     */
    @POST("/classservices/rest/udpatesubjectattendancelist/")
    Call<PostAttendanceModel> updateAttendance(@Body PostAttendanceParams postAttendanceParams);


    /*<h1>Send Notification API</h1>*/


    @POST("/CommonServices/" + VERSION_NO + "/rest/sendnotification/")
    Call<CommonResponse> sendSms(@Body SendSmsEmailParams sendSmsEmailParams);

    /*<h1>Save Assessment Names API</h1>*/


    @POST("/classservices/rest/saveassessmentnames/")
    Call<CommonResponse> saveAssessmentNames(@Body List<AssessmentNameBean> assessmentNameBeanList);


    /*<h1>Update Assessment Name API </h1>*/


    @POST("/classservices/rest/updateassessmentname/")
    Call<CommonResponse> updateAssesmentName(@Body AssessmentNameBean assessmentNameBean);


    /*<h1>Delete Assessment Name API </h1>*/


    @POST("/classservices/rest/deleteassessmentname/")
    Call<CommonResponse> deleteAssessmentNames(@Body AssessmentNameBean assessmentNameBean);


    /*<h1>Get Assessment Names API </h1>*/


    @GET("/classservices/rest/assessmentnamebyschoolidandschoolyear/")
    Call<AssessmnetNameModel> getAssessmentNamesbyYear(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /*<h1>Save Report Card Name API </h1>*/


    @POST("/classservices/rest/savereportcardnames/")
    Call<CommonResponse> saveReportCardNames(@Body List<ReportCardNameBean> reportCardNameBeanList);


    /*<h1>Update Report Card Name API </h1>*/


    @POST("/classservices/rest/updatesinglereportcardname")
    Call<CommonResponse> updateSingleReportCardName(@Body ReportCardNameBean reportCardNameBean);


    /*<h1>Delete Report Card Name API </h1>*/


    @POST("/classservices/rest/deletereportcardname")
    Call<CommonResponse> deleteReportCardName(@Body ReportCardNameBean reportCardNameBean);


    /*<h1>Get Report Card Name API </h1>*/


    @GET("/classservices/rest/reportcardcardnamebyschoolidandschoolyear/")
    Call<ReportCardNameModel> getReportCardNamesbyYear(@Query("schoolId") String schoolId, @Query("schoolYear") String schoolYear);


    /*<h1>Publish Students Report Cards API </h1>*/

    @POST("/classservices/rest/publishstudentreportcards")
    Call<CommonResponse> publishStudentReportcards(@Body PublishStudentReportCardBean publishStudentReportCardBean);

    /*<h1>Generate Students Report Cards API </h1>*/
    @POST("/classservices/rest/generatemultiplestudentreportcards")
    Call<CommonResponse> generateMultipleStudentReports(@Body GenerateStudentReportCardBean generateStudentReportCardBean);


    /*<h1>Create School Board API </h1>*/
    @POST("/schoolservices/rest/createschoolboard/")
    Call<CommonResponse> createSchoolBoard(@Body CardDetailsBean cardDetailsBean);

    /*<h1>Create School Board Info API </h1>*/
    @POST("/schoolservices/rest/createschoolboard/")
    Call<CommonResponse> createSchoolBoardInfo(@Body ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean.schoolBoard schoolBoard);

    /*<h1>Update School Board Info API </h1>*/
    @PUT("/schoolservices/rest/updateschoolboard/")
    Call<CommonResponse> updateSchoolBoardInfo(@Body ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean.schoolBoard schoolBoard);

    /*<h1>Update School Info API </h1>*/
    @PUT("/schoolservices/rest/updateschoolinfo/")
    Call<CommonResponse> updateSchoolInfo(@Body ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean schoolInfoBean);

    /*<h1>Update School Permissions API </h1>*/
    @POST("/schoolservices/rest/updateschoolpermissions/")
    Call<CommonResponse> updateSchoolPermissions(@Body SchoolPermissionsBean schoolPermissionsBean);

    /*<h1>Save Card Info API </h1>*/
    @POST("/schoolservices/rest/savecardinfo/")
    Call<CommonResponse> saveCardInfo(@Body CardDetailsBean cardDetailsBean);

    /*<h1>Update Card Info API </h1>*/
    @POST("/schoolservices/rest/updatecardinfo/")
    Call<CommonResponse> updateCardInfo(@Body CardDetailsBean cardDetailsBean);

    /*<h1>Send Logout All Users  API </h1>*/
    @GET("/studentservice/rest/logoutallactiveusers/")
    Call<LogOutAllUsersModel> getLogOutAllUsers(@Query("schoolId") String schoolId);


    /*<h1>Get School Communication By Id  API </h1>*/

    @GET("/schoolcommunicationservices/rest/notificationbyid/")
    Call<GetSchoolCommunicationByIdResponse> getClassNotificationById(
            @Query("id") String notificationId,
            @Query("readReceiptsInfo") boolean readReceiptsInfo
    );

    /*<h1>Edit Group Info  API </h1>*/

    @POST("/schoolcommunicationservices/rest/updategroupinfo/")
    Call<UpdateGroupInfo> updateGroupInfo(@Body EditGroupInfoParams addParentToGroupParamas);


    /*<h1>Get Student List By Grade and Class  API </h1>*/

    @GET("/studentservice/rest/studentlistbygradeandclass/")
    Call<StudentListModel> getStudentList(
            @Query("schoolId") String schoolId,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("schoolYear") String schoolYear);


    /*<-----------------------------------Update Homework---------------------------------->*/


    @GET("/classservices/rest/gethomeworkdetailsbtwdates/")
    Call<PreviousHomeWorkModel> previousHomeWorks(@Query("classId") String classId,
                                                  @Query("endDate") String endDate,
                                                  @Query("gradeId") String gradeId,
                                                  @Query("schoolId") String schoolId,
                                                  @Query("schoolYear") String schoolYear,
                                                  @Query("startDate") String startDate
    );

    /**
     * Creates homework from PostHomeWorkParams. updateHomeWork takes a different body type,
     * declared inside HomeWorkDetailsActivity.
     */
    @POST("/classservices/rest/posthomeworkdetails/")
    Call<PostHomeWorkModel> submitHomeWork(@Body PostHomeWorkParams postHomeWorkParams);

    /**
     * Shares PostHomeWorkModel as its result with submitHomeWork, but its body is
     * HomeWorkDetailsActivity.UpdateHomeWorkParmas.
     */
    @PUT("/classservices/rest/updatehomeworkdetails/")
    Call<PostHomeWorkModel> updateHomeWork(@Body HomeWorkDetailsActivity.UpdateHomeWorkParmas postHomeWorkParams);

    /**
     * Attendance of one student on one date, narrowed by grade and class.
     */
    @GET("/classservices/rest/getattendancedetailswithstudentidwithpaticulardate/")
    Call<GetAttendanceDetails> getAttendanceDetails(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("attendanceDate") String attendanceDate);


    /**
     * subjectName and subjectStartTime together single out one period. A null value drops that
     * filter from the query.
     */
    @GET("/classservices/rest/getgrpattendancebtwdates/")
    Call<AttendanceHistoryStudentResponse> getAttendanceHistory(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("subjectName") String subjectName,
            @Query("subjectStartTime") String subjectStartTime);


    /**
     * The end date comes before the start date in this signature, which is the reverse of the
     * query names' usual reading order. Callers must pass attendanceEndDate first. Swapping the
     * two still compiles, because both are Strings, and silently asks for an inverted range.
     */
    @GET("/classservices/rest/studentAttendancebyschoolIdanddates/")
    Call<AttendaceHistoryOfStudentResponse> getAttendanceHistoryOfStudent(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("attendanceEndDate") String attendanceEndDate,
            @Query("attendanceStartDate") String attendanceStartDate,
            @Query("studentId") String studentId);


    /**
     * Counts come from schoolservices countreport, not classservices. Each of teacherId,
     * subjectName and studentId is left out when null.
     */
    @GET("/schoolservices/rest/countreport/")
    Call<GetStudentsAttendance> getStudentAttendanceHistory(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("teacherId") String teacherId,
            @Query("subjectName") String subjectName,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("studentId") String studentId);


    /**
     * Same operation as studentAttendanceByDate, narrowed by class, grade and subject and parsed
     * as GetAttendanceAnalyticsResponse. A null subjectName drops that filter from the query.
     */
    @GET("/classservices/rest/getattendancesummaryandpaticulardate/")
    Call<GetAttendanceAnalyticsResponse> getAttendenceByParticularDate(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate,
            @Query("subjectName") String subjectName
    );

    /**
     * This overloads getPreviousAttendance with the staff version below. The two are told apart
     * only by argument count (seven Strings here, two there). Adding or removing a parameter on
     * either one can make a call bind to the other endpoint.
     */
    @GET("/classservices/rest/getattendancedetailswithsubjectstarttimeandpaticulardate/")
    Call<GetAttendanceResponse> getPreviousAttendance(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate,
            @Query("subjectName") String subjectName,
            @Query("subjectStartTime") String subjectStartTime);


    /**
     * This is the staff-attendance overload of getPreviousAttendance: two Strings go to
     * staffservices. The seven-String overload above goes to classservices and returns a different
     * type.
     */
    @GET("/staffservices/rest/staffattendancebydate/")
    Call<PreviousAttendanceModel> getPreviousAttendance(
            @Query("dateOfAttendance") String dateOfAttendance,
            @Query("schoolId") String schoolId);


    /*<-----------------------------------Update Homework---------------------------------->*/


    /*<---------------------------------School Channel------------------------------------------>*/


    @GET("/schoolcommunicationservices/rest/getevents/")
    Call<SchoolChannelResponse> getSchoolChannelNotifications(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("notificationDate") String notificationDate
    );


    /**
     * The first argument is the end date and the last is the start date. Both are Strings, so
     * passing them in start-then-end order compiles and sends the dates swapped.
     */
    @GET("/classservices/rest/gethomeworkcountbtwdates/")
    Call<HomeWorkCountResponse> getHomeworkCountByDate(
            @Query("endDate") String endDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate
    );


    /**
     * Same path and parameters as getTeacherClassSchedule below. The two differ only in the type
     * the response is parsed into, GetTimeTableResponse here.
     */
    @GET("/classservices/rest/classschedule/studentweeklyschedule/")
    Call<GetTimeTableResponse> getstudentWeeklySchedule(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("sectionId") String sectionId
    );


    /**
     * Despite the name, this calls the student weekly schedule path with grade and section,
     * exactly like getstudentWeeklySchedule. Only the result type differs:
     * TeacherClassScheduleModel.
     */
    @GET("/classservices/rest/classschedule/studentweeklyschedule/")
    Call<TeacherClassScheduleModel> getTeacherClassSchedule(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("sectionId") String sectionId
    );


    /**
     * Per-weekday schedule for one staff member. The weekDay string is passed to the server as
     * given, with no conversion here.
     */
    @GET("/classservices/rest/classchedule/staffschedulebyweekday/")
    Call<TeacherClassScheduleModel> getTeacherClassSchedulebyWeekDay(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId,
            @Query("weekDay") String weekDay
    );


    /**
     * Same path and parameters as getTeacherTimingsSchedules below. Only endDate is sent, with no
     * start date. The result is read as GetTimeTableResponse.
     */
    @GET("/classservices/rest/classchedule/staffweeklyschedule/")
    Call<GetTimeTableResponse> getTeacherTimingsSchedule(

            @Query("endDate") String endDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );


    /**
     * Identical request to getTeacherTimingsSchedule, parsed as TeacherClassScheduleModel instead.
     */
    @GET("/classservices/rest/classchedule/staffweeklyschedule/")
    Call<TeacherClassScheduleModel> getTeacherTimingsSchedules(

            @Query("endDate") String endDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );


    /**
     * Takes the same four parameters in the same order as getTeacherTimingsSchedule but calls the
     * uniquestaffweeklyschedule path. endDate is the first argument.
     */
    @GET("/classservices/rest/classchedule/uniquestaffweeklyschedule/")
    Call<TeacherClassScheduleModel> getUniqueTeacherTimingsSchedule(

            @Query("endDate") String endDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );


    /*<h1>Get Student Profile API</h1>*/

    @GET("/studentservice/rest/getstudentprofile/")
    Call<GetStudentProfileResponse> getStudentsInfo(

            @Query("schoolId") String schoolId,
            @Query("studentId") String studentId
    );


    /*<h1>Submit Homework Feedback API</h1>*/

    @PUT("/classservices/rest/submitfeedback/")
    Call<UpdateSingleSubmittedHomeworkResponse> updateSingleStudentHomeWork(@Body SubmittedHomeworkDetailsbyTeacherBean submittedHomeworkDetailsbyTeacherBean);


    /**
     * Submissions for one homework item as seen by one teacher.
     */
    @GET("/classservices/rest/submittedhomeworkdetailsbyteacher/")
    Call<SubmittedHomeworkDetailsbyTeacherResponse> submittedhomeworkdetailsbyteacher(

            @Query("homeworkId") String homeworkId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("teacherId") String teacherId
    );


    /**
     * Feedback on one homework item between one staff member and one student; all five parameters
     * are sent when non-null.
     */
    @GET("/classservices/rest/getfeedbackforhomework/")
    Call<GetSingleStudentandTeactherCommunicationResponse> feedbackforhomework(

            @Query("homeworkId") String homeworkId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId,
            @Query("studentId") String studentId
    );


    /**
     * Same getschoolbyid request as getSchoolInfoById. This one parses the result as
     * GetSchoolInfo.
     */
    @GET("/schoolservices/rest/getschoolbyid/")
    Call<GetSchoolInfo> getSchoolInfo(@Query("schoolId") String schoolId);


    /**
     * Same request as getSchoolInfo, parsed as GetSchoolInfoResponse from the configuration
     * models.
     */
    @GET("/schoolservices/rest/getschoolbyid/")
    Call<GetSchoolInfoResponse> getSchoolInfoById(@Query("schoolId") String schoolId);


    /**
     * Same path, parameters, order and response type as getClassEvents. Either method produces the
     * identical request.
     */
    @GET("/schoolcommunicationservices/rest/getclassevents/")
    Call<SchoolChannelResponse> getClassActivities(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType
    );


    /**
     * Identical to createClassActivities: same path, body type and response type.
     */
    @POST("/schoolcommunicationservices/rest/postevent/")
    Call<SchoolChannelResponse> postEvent(@Body SchoolChannelInfoBean postEventInfoBean);


    /**
     * Identical request to postEvent.
     */
    @POST("/schoolcommunicationservices/rest/postevent/")
    Call<SchoolChannelResponse> createClassActivities(@Body SchoolChannelInfoBean postEventInfoBean);


    /**
     * Uses the same SchoolChannelInfoBean body as postEvent but posts to updateallevent and
     * returns SchoolChannelResponse.
     */
    @POST("/schoolcommunicationservices/rest/updateallevent/")
    Call<SchoolChannelResponse> updateClassActivities(@Body SchoolChannelInfoBean postEventInfoBean);


    /**
     * Removes a single event by POSTing the SchoolChannelInfoBean. deleteAllEvents below takes the
     * same body for the whole series.
     */
    @POST("/schoolcommunicationservices/rest/deletesingleevent//")
    Call<CommonResponse> deleteEvents(@Body SchoolChannelInfoBean postEventInfoBean);

    /**
     * Same body type as deleteEvents; only the path selects the series-wide delete.
     */
    @POST("/schoolcommunicationservices/rest/deletealleventsseries//")
    Call<CommonResponse> deleteAllEvents(@Body SchoolChannelInfoBean postEventInfoBean);

    /**
     * The boolean argument is sent as the deleteSeries query parameter, whatever its Java name.
     * Retrofit writes it as "true" or "false". All of this goes as GET query parameters to the
     * versioned SchoolNotificationsServices path, unlike deleteEvents and deleteAllEvents, which
     * POST a body.
     */
    @GET("/SchoolNotificationsServices/" + VERSION_NO + "/rest/deleteeventsseries/")
    Call<CommonResponse> deletEvents(@Query("schoolId") String schoolId,
                                     @Query("schoolYear") String schoolYear,
                                     @Query("notificationId") String notificationId,
                                     @Query("repeatEventId") String repeatEventId,
                                     @Query("notificationDate") String notificationDate,
                                     @Query("notificationEndDate") String notificationEndDate,
                                     @Query("deleteSeries") boolean date);


    /**
     * Looks up one appointment by its document id and returns AppointmentByIdResponse.
     */
    @GET("/schoolcommunicationservices//rest/getappointmentbyid")
    Call<AppointmentByIdResponse> getAppointmentById(@Query("documentId") String documentId);


    /**
     * The Java parameter documentId is sent as the id query parameter. The result is read as
     * CommonResponse.
     */
    @GET("/schoolservices/rest/alertbyid/")
    Call<CommonResponse> getAlertById(@Query("id") String documentId);


    /*<-----------------------------------Incidents------------------------------------------->*/


    @GET("/schoolservices//rest/incidentsbyschoolandyear")
    Call<GetIncidentListResponse> getAllIncidents(@Query("schoolId") String schoolId,
                                                  @Query("schoolYear") String schoolYear);


    /**
     * Incident history of one student for one school year.
     */
    @GET("/schoolservices/rest/studentincidentshistory/")
    Call<GetIncidentListResponse> getAllStudentIncidents(@Query("schoolId") String schoolId,
                                                         @Query("schoolYear") String schoolYear,
                                                         @Query("studentId") String studentId);


    /**
     * Creates an incident and returns GetIncidentsResponse. updateIncident takes the same
     * IncidentBean but returns only CommonResponse.
     */
    @POST("/schoolservices/rest/recorincident/")
    Call<GetIncidentsResponse> recordIncident(@Body IncidentBean incidentBean);


    /**
     * PUT counterpart of recordIncident, with the same body type.
     */
    @PUT("/schoolservices/rest/updateincident/")
    Call<CommonResponse> updateIncident(@Body IncidentBean incidentBean);


    /**
     * School-wide communications for one year; there is no staff filter, unlike
     * getTeacherCommunications.
     */
    @GET("/schoolcommunicationservices/rest/getschoolcommunications/")
    Call<SchoolCommunicationResponse> getSchoolCommunications(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Same as getSchoolCommunications with a staffId filter.
     */
    @GET("/schoolcommunicationservices/rest/getteachercommunications/")
    Call<SchoolCommunicationResponse> getTeacherCommunications(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );


    /**
     * A single thread selected by messageId and studentId; no schoolYear is sent.
     */
    @GET("/schoolcommunicationservices/rest/getthreadcommunications/")
    Call<SchoolCommunicationResponse> getThreadCommunications(

            @Query("schoolId") String schoolId,
            @Query("messageId") String messageId,
            @Query("studentId") String studentId
    );


    /**
     * School-level events between two dates, optionally filtered by notificationType.
     */
    @GET("/schoolcommunicationservices/rest/getschoolevents/")
    Call<SchoolChannelResponse> getSchoolEvents(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType
    );


    /**
     * Shares its body and response types with sendMessage(SchoolCommunication). Only the path
     * separates a reply from a new message.
     */
    @POST("/schoolcommunicationservices/rest/replycommunication/")
    Call<ReplyCommunicationModel> replyCommunication(
            @Body SchoolCommunication schoolCommunication
    );

    /**
     * Takes the same SchoolCommunication body and response type as replyCommunication but posts to
     * savecommunication. The overload below with a SendChannelParams body reaches a different
     * service.
     */
    @POST("/schoolcommunicationservices/rest/savecommunication/")
    Call<ReplyCommunicationModel> sendMessage(
            @Body SchoolCommunication schoolCommunication
    );

    /**
     * This overloads sendMessage with the SchoolCommunication version above. A SendChannelParams
     * body goes to the versioned SchoolNotificationsServices savenotification path and returns
     * CreateSchoolChannelResponse. Only the argument type picks the endpoint.
     */
    @POST("/SchoolNotificationsServices/" + VERSION_NO + "/rest/savenotification/")
    Call<CreateSchoolChannelResponse> sendMessage(
            @Body CreateSchoolChannelActivity.SendChannelParams sendChannelParams
    );

    /*<h1> API to download attachment</h1>*/

    @GET("/commonservices/rest/downloadfile/")
    @Streaming
    Call<ResponseBody> downloadAttachment(@Query("fileName") String fileName,
                                          @Query("schoolId") String schoolId
    );


    /*<h1> API to download file</h1>*/
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);


    /*<h1>*set active Year api*</h1>*/

    @POST("/schoolservices/rest/setyearactive/")
    Call<CommonResponse> setActiveYear(
            @Body ActiveYearParams schoolYearParams);


    /*<h1>*Add school Active Year api*</h1>*/

    @POST("/schoolservices/rest/addschoolyear/")
    Call<CommonResponse> addSchoolYear(@Body
            ActiveYearParams schoolYearParams);


    /*<h1>*Update school Year api*</h1>*/

    @POST("/schoolservices/rest/updateschoolyear/")
    Call<CommonResponse> updateSchoolYear(@Body
            ActiveYearParams schoolYearParams);


    /*<h1>*End school Year api*</h1>*/

    @POST("/schoolservices/rest/endschoolyear/")
    Call<CommonResponse> endSchoolYear(@Body
            EndSchoolYearParams endSchoolYearParams);


    /**
     * This is the staff overload of submitAttendance, chosen when the argument is a
     * List<AttendanceBean>. It returns CommonResponse, not the PostAttendanceModel of the
     * class-attendance overload.
     */
    @POST("/staffservices/rest/recordstaffattendance/")
    Call<CommonResponse> submitAttendance(@Body List<AttendanceBean> attendanceBeans);

    /**
     * This is the staff overload of updateAttendance, chosen by the List<AttendanceBean> argument.
     * It goes to staffservices and returns CommonResponse.
     */
    @POST("/staffservices/rest/updatestaffattendance/")
    Call<CommonResponse> updateAttendance(@Body List<AttendanceBean> attendanceBeans);


    /*<-----------------------------------------General Config--------------------------------------->*/

   /* <h1>*Get Grade Level Fee Line Items*** api*</h1>*/

    @GET("/schoolservices/rest/gradefeelineitemsbyschoolyear/")
    Call<GetGradeLevelFeeitems> getGradeLevelFeeItemsbyYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>*Save Multiple Grade Fee Line Items api*</h1>*/

    @POST("/schoolservices/rest/savegradefeelineitems/")
    Call<CommonResponse> saveGradeFeeItems(@Body
            List<GetGradeLevelFeeitems.GradeLevelList> gradeLevelLists);


    /*<h1>*Save Advance Student Fee api*</h1>*/

    @POST("/schoolservices/rest/saveadvancefee/")
    Call<CommonResponse> saveAdvStudentFee(@Body
            StudentLevelFeeModel studentLevelFeeModel);

    /*<h1>*Update Single Advance Student Fee*** api*</h1>*/

    @PUT("/schoolservices/rest/updatesingleadvancefee/")
    Call<CommonResponse> updateAdvStudentFee(@Body
            StudentLevelFeeModel studentLevelFeeModel);


    /*<h1>*Get Fee Payment Terms*** api*</h1>*/

    @GET("/schoolservices/rest/feepaymenttermsbyschoolandyear/")
    Call<FeePaymentTerms> getPaymentTermFee(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>*Update Single Grade Fee Line Item*** api*</h1>*/
    @PUT("/schoolservices/rest/updategradefeelineitem/")
    Call<CommonResponse> updateGradeFeeItems(@Body
            GetGradeLevelFeeitems.GradeLevelList gradeLevelList);



    /*<-----------------------------------All Type Of Fee Config Api----------------------------->*/


    /*<h1>*Add School Fee Line Items*** api*</h1>*/

    @POST("/schoolservices/rest/savefeelineitems/")
    Call<GetFeeLineItems> addSchoolFeeConfig(@Body
            List<FeeLineItemModel> feeLineItemModels);


    /**
     * Single-item PUT that returns CommonResponse. updateSchoolFeeConfig below POSTs a list and
     * returns GetFeeLineItems.
     */
    @PUT("/schoolservices/rest/updatefeelineitem/")
    Call<CommonResponse> updateSingleSchoolFeeItem(@Body
            FeeLineItemModel feeLineItemModel);


    /*<h1>*Update School Fee Line Item*** api*</h1>*/

    @POST("/schoolservices/rest/updatefeelineitems/")
    Call<GetFeeLineItems> updateSchoolFeeConfig(@Body List<FeeLineItemModel> feeLineItemModels);


    /*<h1>*Get School Fee Line Items*** api*</h1>*/

    @GET("/schoolservices/rest/feelineitemsbyschool/")
    Call<GetFeeLineItems> getSchoolLevelFeeItems(
            @Query("schoolId") String schoolId);


    /*<h1>*Get School Fee Line Items Of A School Year*** api*</h1>*/

    @GET("/schoolservices/rest/feelineitemsbyschoolyear/")
    Call<GetFeeLineItems> getSchoolLevelFeeItemsbyYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>*Get Student Fee Line Item*** api*</h1>*/

    @GET("/schoolservices/rest/studentfeelineitemsbyschoolandyearandstudentid/")
    Call<GetIndividualStudentFeeResponse> getIndividualStudentLevelFeeitems(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId);


    /*<h1>*Get Student Fee Line Item*** api*</h1>*/

    @GET("/schoolservices/rest/studentfeelineitemsbyschoolandyear/")
    Call<GetStudentFeeResponse> getStudentLevelFeeitems(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);

    /**
     * Returns per-grade counts parsed as GetStudentGradeResponse, not the fee items themselves.
     */
    @GET("/schoolservices/rest/studentfeelineitemscountbyschoolandyearandgrade/")
    Call<GetStudentGradeResponse> getStudentLevelFeeitemsByGradeId(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId
    );

    /**
     * Student fees for one grade; a null sectionId is omitted, which drops the section filter.
     */
    @GET("/schoolservices/rest/studentfeebygrade/")
    Call<GetStudentFeeResponse> getStudentLevelFeeitemsByGrade(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("sectionId") String sectionId);


    /*<h1>*Get Student's Fee Line Item*** api*/

    @GET("/schoolservices/rest/studentfeelineitemsbyschoolandyearandstudentid/")
    Call<GetStudentFeeInformationResponse> getStudentByIdd(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId);


    /*<h1>*Update Multiple General Fee Line Item Documents*** api*/

    @POST("/schoolservices/rest/updatemultiplegeneralfeelinedocuments/")
    Call<CommonResponse> updateTransportationLevelFeeConfig(@Body List<FeeLineItemModel> feeLineItemModels);



    /*<h1>*Update Single Fee Line Item Document*** api*</h1>*/

    @PUT("/schoolservices/rest/updatesinglefeelineitemdocument/")
    Call<CommonResponse> updateTransportationFeeItem(@Body
            FeeLineItemModel feeLineItemModel);


    /*<h1>*Update Transportation Fee*** api*</h1>*/

    @PUT("/schoolservices/rest/updatetransportationfee/")
    Call<CommonResponse> updateTransportFee(@Body
            StudentLevelFeeModel studentLevelFeeModel);


    /*<h1>*Delete Single School Level Fee Item*** api*/

    @PUT("/schoolservices/rest/deletefeelineitem/")
    Call<CommonResponse> deleteFeeLineItem(@Body
            FeeLineItemModel feeLineItemModel);

    /*<h1>*Get General Fee Line Item*** api*/

    @GET("/schoolservices/rest/generalfeelineitemsbyschoolandyear/")
    Call<GetFeeLineItems> getGeneralFeeLineItemByYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>*Add Single School Fee Line Item*** api*/

    @POST("/schoolservices/rest/savefeelineitem/")
    Call<AddSingleSchoolFeeItemResponse> addSingleSchoolFeeitem(@Body
            FeeLineItemModel feeLineItemModel);


    /*<h1>*Add General School Fee Line Item*** api*</h1>*/

    @POST("/schoolservices/rest/savegeneralfeelineitemdocument/")
    Call<CommonResponse> addSingleTransportFeeitem(@Body
            FeeLineItemModel feeLineItemModel);


    /*<h1>*Delete General School Fee Line Item*** api*</h1>*/

    @PUT("/schoolservices/rest/deletegeneralfeelineitemdocument/")
    Call<CommonResponse> deleteGeneralFeeLineItem(@Body
            FeeLineItemModel feeLineItemModel);


    /*<h1>*Delete Single Student Level Fee Item*** api*/

    @PUT("/schoolservices/rest/deletegeneralfeelineitemdocument/")
    Call<CommonResponse> deleteInstallmentsFeeLineItem(@Body
            FeePaymentTerm feePaymentTerm);


    /*<h1>*Update Single Student Level Fee Item Document*** api*</h1>*/

    @PUT("/schoolservices/rest/updatesinglestudentfeelineitemdocument/")
    Call<CommonResponse> updateStudentFee(@Body
            StudentLevelFeeModel studentLevelFeeModel);

    /*<h1>*Save Single Student Level Fee Item Document*** api*</h1>*/

    @POST("/schoolservices/rest/savestudentfeelineitemdocument/")
    Call<CommonResponse> saveStudentFee(@Body
            StudentLevelFeeModel studentLevelFeeModel);


    /*<-----------------------------------All Type Of Fee Config Api----------------------------->*/


    /*<-----------------------------------Capture Fee------------------------------------------->*/


    /*<h1>*Update Payment Discounts Api*</h1>*/

    @PUT("/schoolservices/rest/updatefeepaymentdiscounts")
    Call<CommonResponse> updateFeementDiscounts(@Body StudentLevelFeeModel studentLevelFeeModel);


    /*<h1>*Advance Student Apply to all grades*** api*/

    @POST("/schoolservices/rest/savemultipleadvancefeedocumentbyygradeidschoolidandschoolyear/")
    Call<CommonResponse> advapplyToSingleGradeFee(@Query("gradeId") String gradeId,
                                                  @Query("schoolId") String schoolId,
                                                  @Query("schoolYear") String schoolYear
    );

    /*<h1>*Student level nth terms config*** api*</h1>*/

    @GET("/schoolservices/rest/listingfeepaymentterms/")
    Call<GetSingleStudentLevelFeeResponse> listingFeePaymentTerms(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId);


    /*<h1>*Student level terms config*** api</h1>*/

    @GET("/schoolservices/rest/listingfeepaymenttermsbydate/")
    Call<GetSingleStudentLevelFeeResponse> getlistingFeePaymentTermsbyDate(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId,
            @Query("todayDate") String todayDate);


    /*<h1>*Student level terms config*** api*/

    @POST("/schoolservices/rest/savefeepaymenttermdocument/")
    Call<CommonResponse> addPaymentTermsFee(@Body FeeTermBean feeTermBean);


    /*<h1>*Student level terms config*** api*/

    @POST("/schoolservices/rest/updatesinglefeepaymenttermdocument/")
    Call<CommonResponse> updatesinglefeepaymentterm(@Body FeeTermBean feeTermBean);


    /*<h1>*Student level terms config*** api*/

    @PUT("/schoolservices/rest/updatesinglefeelineitemdocument/")
    Call<CommonResponse> updatesinglefeepaymenttermdocument(@Body InstallmentsListBean installmentsListBean);

    /*<h1>*Student level terms config*** api*/

    @PUT("/schoolservices/rest/deletefeepaymenttermdocument/")
    Call<CommonResponse> deleteAllInstallPaymenttermItem(@Body FeeTermBean feeTermBean);


    /*<h1>*Capture Student Fee On Student Level*** api*/

    @POST("/schoolservices/rest/savetransaction/")
    Call<CommonResponse> captureTermFee(@Body
            CaptureStudentFeeModel.TransactionBean transactionBean);


    /*<h1>*Transactions By Grade, Section And Payment Date*** api*/

    @GET("/schoolservices/rest/transactionsbyschoolyearandgradeidandsectionidandpaymentdate/")
    Call<CaptureStudentFeeModel> getTransactionsbySchoolYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("paymentDate") String paymentDate,
            @Query("gradeId") String gradeId,
            @Query("sectionId") String sectionId);


    /*<h1>*Count Of Transactions For A Given Date*** api*/

    @GET("/schoolservices/rest/counttransactionsforagivendate/")
    Call<CommonResponse> getTransactionsbySchoolYearandDate(
            @Query("date") String date,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /*<h1>*Transactions Of A Student*** api*/

    @GET("/schoolservices/rest/liststudenttransactionsbyschoolyear/")
    Call<CaptureStudentFeeModel> getTransactionsbyStudentId(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId);


    /*<h1>*Save Grade Fee Items api*** api*</h1>*/

    @POST("/schoolservices/rest/savemultipledocumentbyygradeidschoolidandschoolyear/")
    Call<CommonResponse> addGradeLevelFeeItem(@Body
            GetGradeLevelFeeitems getGradeLevelFeeitems);


    /*<h1>*Apply If Single Grade Fee*** api*/

    @POST("/schoolservices/rest/savemultipledocumentbyygradeidschoolidandschoolyear/")
    Call<CommonResponse> applyToSingleGradeFee(@Query("gradeId") String gradeId,
                                               @Query("schoolId") String schoolId,
                                               @Query("schoolYear") String schoolYear
    );


    /*<------------------------------------Discounts Api-------------------------------------*/


    /*<h1>*Get Discounts api*</h1>*/

    @GET("/schoolservices/rest/discountbyschoolidandyear/")
    Call<DiscountsModelList> getdiscountsBySchoolIdandYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);

    /*<h1>*Add Discount API*</h1>*/

    @POST("/schoolservices/rest/adddiscount/")
    Call<DiscountsResponse> addDiscount(@Body DiscountsModel discountsModel);


    /*<h1>*Update Discount API*</h1>*/


    @PUT("/schoolservices/rest/updatediscount/")
    Call<DiscountsResponse> updateDiscount(@Body DiscountsModel discountsModel);


    /*<h1>*Delete Discount API*</h1>*/

    @PUT("/schoolservices/rest/deletediscount/")
    Call<DiscountsResponse> deleteDiscount(@Body DiscountsModel discountsModel);


    /*<------------------------------------Discounts Api-------------------------------------*/


    /*<-----------------------------------Report Card Data Api-------------------------------->*/


    @GET("/classservices/rest/classassessmentbyschoolidandschoolyear/")
    Call<AssessmentResponseModel> getClassAssessmentbyYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


    /**
     * Report card definition for one grade of one school year.
     */
    @GET("/classservices/rest/reportcardbyschoolidandschoolyearandgrade")
    Call<ReportCardDefinationResponse> getReportCardDatabyGrade(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId);


    /*<-----------------------------------Report Card Data Api-------------------------------->*/


    @GET("/schoolcommunicationservices/rest/getschoolcommunicationbygrade/")
    Call<SchoolCommunicationResponse> getSchoolCommunicationsGrades(

            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("sectionId") String sectionId
    );

    /**
     * Identical to getClassActivities: same path, same seven parameters in the same order, same
     * SchoolChannelResponse.
     */
    @GET("/schoolcommunicationservices/rest/getclassevents/")
    Call<SchoolChannelResponse> getClassEvents(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType
    );


    /**
     * Same path as getNotificationById below, plus readReceiptsInfo. Here the flag is always sent
     * as "true" or "false"; getNotificationById leaves it out altogether. The Java parameter id is
     * sent as notificationId.
     */
    @GET("/SchoolNotificationsServices/" + VERSION_NO + "/rest/getnotificationbyid/")
    Call<GetSchoolNotificationByIdResponse> getSchoolNotificationById(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("notificationId") String id,
            @Query("readReceiptsInfo") boolean readReceiptsInfo
    );


    /**
     * Same path as getSchoolNotificationById but without readReceiptsInfo, so the server receives
     * no flag at all rather than false. The result is parsed as NotificationByIdResponse.
     */
    @GET("/SchoolNotificationsServices/" + VERSION_NO + "/rest/getnotificationbyid/")
    Call<NotificationByIdResponse> getNotificationById(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("notificationId") String id
    );


    /**
     * Read receipts for one document; documentId is the notification's document id.
     */
    @GET("/SchoolNotificationsServices//rest/getreadreceiptsinfo/")
    Call<GetReadReceiptResponse> getReadReceiptInfo(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("documentId") String documentId
    );


    /**
     * One schedule entry picked by scheduleId within a grade and class.
     */
    @GET("/classservices/rest/classschedule/schedulebyid/")
    Call<GetTimeTableResponse> getClassSchedulebyscheduleId(

            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("scheduleId") String scheduleId
    );


    /**
     * Argument order is profileId, endDate, schoolId, schoolYear, startDate, profileType. The end
     * date comes before the start date, and every argument is a String, so a misordered call
     * compiles and queries the wrong values.
     */
    @GET("/iotintegration/rest/listcardscanhistorybyprofileidanddates/")
    Call<CardScanDetailsModel> getListCardScanHistoryByDate(

            @Query("profileId") String profileId,
            @Query("endDate") String endDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate,
            @Query("profileType") String profileType
    );


    /**
     * Reads the profile by type from schoolservices. getQrCode reads a getprofilebytype path from
     * the versioned SchoolBusServices and takes schoolId first. The argument orders differ:
     * profileId, schoolId, profileType here.
     */
    @GET("/schoolservices/rest/getprofilebytype/")
    Call<GetCardProfilesByTypeResponse> getCardProfileByType(
            @Query("profileId") String profileId,
            @Query("schoolId") String schoolId,
            @Query("profileType") String profileType
    );


    /**
     * Grade list read as GradeListForBroadcast from the gradelist path, separate from
     * getGradeList's grade/list path.
     */
    @GET("/schoolservices/rest/gradelist/")
    Call<GradeListForBroadcast> getGradeListforBroadcast(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear);


}
