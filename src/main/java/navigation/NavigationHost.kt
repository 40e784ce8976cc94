package navigation

/**
 * Marks the activity that hosts the app's navigation; fragments keep it from onAttach to reach the
 * host (MainActivity) for actions such as the full-screen ad after onboarding.
 */
interface NavigationHost
