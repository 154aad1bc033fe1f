/*
 * Turns the jisql command-line arguments into a Properties object, one key per recognised option.
 * Each argument that starts with a dash is dispatched on its second character, and options that
 * take a value consume the following argument. A bad option, a rejected value or a missing value
 * goes to printUsage, which ends the JVM, so a returned object holds only options that parsed.
 */
package com.sybase.jisql;

import java.util.Locale;
import java.util.Properties;

public class CommandLine {

  CommandLine() {}


  /**
   * Arguments without a leading dash are skipped, and a repeated option overwrites the earlier
   * value through put. Characters after the option letter are ignored, so "-Usa" takes its user
   * from the next argument, not from "sa".
   */
  protected Properties handleCmdLine(String args[])
  {
 	  // Starts as the default locale's country code and is replaced by a recognised -Z value, so
 	  // usage text printed after a -Z option uses that language.
 	  String language = Locale.getDefault().getCountry();
    Properties cmdProps = new Properties ();
    // Check cmdLine options !!!
    for (int i=0; i<args.length; i++)
    {
      String arg = args[i];
      if (arg.regionMatches(0,"-",0,1)) {
        try   {
          switch(arg.charAt(1))
                {
                        case 'L':
                          i++;
                          // Only "system" and "metal" are accepted, in any case; anything else
                          // prints usage and exits.
                          if (args[i].equalsIgnoreCase("system")) {
                            cmdProps.put("LOOK_AND_FEEL", "notMetal");
                          } else {
                            if (args[i].equalsIgnoreCase("metal")) {
                              cmdProps.put("LOOK_AND_FEEL", "metal");
                            } else {
                              printUsage(language);
                            }
                          }
                          break;
                        case 'U':
                          i++;
                          cmdProps.put("USER", args[i]);
                          break;
                        case 'P':
                          i++;
                          // An option in place of a value means an empty password, and i steps
                          // back so that option is parsed next: for "-P -U sa", PASSWORD is "" and
                          // USER is "sa".
                          if (args[i].startsWith("-")) {
                            cmdProps.put("PASSWORD", "");
                            i--;
                          } else {
                            cmdProps.put("PASSWORD", args[i]);
                          }
                          break;
                        case 'I':
                          i++;
                          cmdProps.put("INPUT", args[i]);
                          break;
                        case 'S':
                          i++;
                          cmdProps.put("SERVER", args[i]);
                          break;
                        case 'C':
                          i++;
                          // With no value, or a value starting with "-", the file becomes the
                          // user.name property plus ".prp", and i steps back so that option is
                          // parsed on the next pass.
                          if ((i>=args.length) || (args[i].charAt(0) == '-')) {
                            cmdProps.put("PROPFILE", System.getProperty("user.name") + ".prp");
                            i--;
                          } else {
                            cmdProps.put("PROPFILE", args[i]);
                          }
                          break;
                        case 'd':
                          cmdProps.put("DEBUG", "true");
                          break;
                        case 'Z':
                          i++;
                          String lang = args[i];      
                          boolean found = false;
                          // The first LANGUAGE entry whose recognizeLang accepts the value wins,
                          // and its getJavaLocale result is stored rather than the raw argument.
                          for (int j=0;j<Const.LANGUAGE.length;j++)
                          {   
                                if (Const.LANGUAGE[j].recognizeLang(lang)) {
                                    cmdProps.put("LANGUAGE", Const.LANGUAGE[j].getJavaLocale(lang));
                                    found = true;
                                    language = lang;
                                    break;
                                }
                          }
                          if (!found) {
                            printUsage(language);
                      }
                          break;                                
                        case 'v':
                          System.out.println(Const.JISQL_VERSION);
                          // With -v as the only argument the program exits here; otherwise parsing
                          // goes on.
                          if (args.length == 1) {
                            System.exit(0);
                          }
                          break;
                        default:
                          printUsage(language);
                          break;
              }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
              // Reached when a value-taking option such as "-U" is the last argument, because
              // reading the next index runs past the end.
              printUsage(language);
            }
         }
       }
       return ( cmdProps );
  }


  /**
   * Never returns: it switches the shared message handler to lang, prints the two usage messages
   * and exits with status 0.
   */
  protected void printUsage(String lang)
  {
    HandleMessages _messages = Jisql._messages;
    _messages.setLanguage(lang);
    _messages.println("USAGE1");
    _messages.println("USAGE2");
    System.exit(0);
  }

}
