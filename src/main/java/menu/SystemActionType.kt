package menu

/** What a [SystemAction] does; its name is sent as the tracked event's detail. */
enum class SystemActionType {
    ManageNotifications,
    SetDataPreference,
    OpenWebSubscriptionManagement,
    Login,
    Register,
    ShowDetail,
}
