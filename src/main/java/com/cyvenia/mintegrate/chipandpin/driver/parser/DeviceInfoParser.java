/*
 * Reads a device-info response's flat entry list, in which each tag string is followed by its
 * value as hex text. It copies the serial number, battery level and config files from that list
 * into a MIURAGetDeviceInfoResponse. setSource must be called before any parse method, since all
 * of them read the stored response. parseDeviceInfo drives parseConfigFiles, which fills the
 * response's config file array and the private entries list in step; it then uses entries to pick
 * out the OS and MPI versions. Every parse method returns true on failure and false on success.
 */
package com.cyvenia.mintegrate.chipandpin.driver.parser;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import java.util.ArrayList;

public class DeviceInfoParser {
   private ParsedResponse source;
   private ArrayList<DeviceInfoParser.ConfigEntry> entries = new ArrayList<>();

   private final String serialNumberTag = "9F1E";
   private final String configFileTag = "DF0D";
   private final String configVersionTag = "DF7F";
   private final String batteryLevelTag = "DFA20A";

   private ParsedResponse getSource() {
      return source;
   }

   public void setSource(ParsedResponse m) {
      source = m;
   }

   /**
    * Returns the entry right after the first entry equal to the given tag. It returns null when
    * the response has no data, the tag is absent, or the tag is the last entry. The match is
    * case-sensitive, so the tag must be given exactly as stored in the list.
    */
   public String findTagValue(String result) {
      TlvResult transdata = source.getTransactionData();
      if(transdata != null) {
         ArrayList<String> tagList = transdata.getEntries();
         if(tagList != null) {
            try {
               if (tagList.contains(result)) {
                  int index = tagList.indexOf(result);
                  // When the tag is in last position, get(index + 1) throws, and the empty catch
                  // turns that into the null return below.
                  return tagList.get(index + 1);
               }

            } catch (RuntimeException e) {

            }
         }
      }

      return ((String)null);
   }

   /**
    * Returns true when parsing failed. A missing serial tag fails at once with nothing set.
    * Otherwise the serial is stored before the config files are parsed, so it stays set even if
    * that later step fails.
    */
   public boolean parseDeviceInfo(MIURAGetDeviceInfoResponse response) {
      boolean parserFailed = false;
      int osIndex = -1;
      int mpiIndex = -1;
      String result = findTagValue(serialNumberTag);
      if(result == null) {
         return true;
      } else {
         //got the result
         result = HexUtils.hexToAscii(result);
         response.setDeviceSerialNumber(result);

         parserFailed = parseConfigFiles(response);

         if(parserFailed) {
            return parserFailed;
         } else {
            // Names are matched by substring, with the OS test first, so a name holding both OS
            // and MPI counts as OS. If several names match, the last one sets the version and the
            // index.
            for(int i = 0; i < entries.size(); ++i) {
               DeviceInfoParser.ConfigEntry configEntry = entries.get(i);
               String entryName = configEntry.getName();
               if(entryName.contains("OS") || entryName.contains("os")) {
                  response.setOSVersion(configEntry.getVersion());
                  osIndex = i;
               } else if(entryName.contains("MPI") || entryName.contains("mpi")) {
                  response.setMPIVersion(configEntry.getVersion());
                  mpiIndex = i;
               }
            }

            // swap the OS and MPI config file entries
            if(osIndex != -1 && mpiIndex != -1) {
               ArrayList<MIURAGetDeviceInfoResponse.ConfigFile> list = response.getConfigFileArray();
               MIURAGetDeviceInfoResponse.ConfigFile c1 = list.get(osIndex);
               MIURAGetDeviceInfoResponse.ConfigFile c2 = list.get(mpiIndex);
               response.getConfigFileArray().set(mpiIndex, c1);
               response.getConfigFileArray().set(osIndex, c2);
            }

            return parserFailed;
         }
      }
   }

   /**
    * For each DF0D tag (any case), builds a config file from the following name and, when a DF7F
    * tag comes right after, from the version after that. The name goes into the file's value and
    * the entry's name; the version goes into the file's key and the entry's version. The last
    * outcome decides the result: a parsed file sets it to false, and any exception sets it to
    * true. For example, DF0D with no value after it throws, and that file is skipped.
    */
   private boolean parseConfigFiles(MIURAGetDeviceInfoResponse response) {
      boolean parserFailed = true;
      TlvResult transData = source.getTransactionData();
      if(transData != null) {
         ArrayList<String> tags = transData.getEntries();

         for(int i = 0; i < tags.size(); ++i) {
            try {
               int index;
               String nextTag;
               if(tags != null && tags.contains(configFileTag)) {
                  DeviceInfoParser.ConfigEntry configEntry = new DeviceInfoParser.ConfigEntry();
                  if(tags.get(i).compareToIgnoreCase(configFileTag) == 0) {
                     MIURAGetDeviceInfoResponse.ConfigFile configFile = new MIURAGetDeviceInfoResponse.ConfigFile();
                     index = i + 1; //get next tag
                     nextTag = tags.get(index); //name of config file
                     configEntry.setName(HexUtils.hexToAscii(nextTag));
                     configFile.setValue(HexUtils.hexToAscii(nextTag));

                     //find next config file version if it exists
                     if(++index < tags.size() && tags.get(index).compareToIgnoreCase(configVersionTag) == 0) {
                        nextTag = tags.get(index + 1);
                        configEntry.setVersion(HexUtils.hexToAscii(nextTag));
                        configFile.setKey(HexUtils.hexToAscii(nextTag));
                        index += 2;
                     }

                     response.getConfigFileArray().add(configFile);
                     this.entries.add(configEntry);
                     // Moves to the last entry read, the version value or else the name, to avoid
                     // rescanning it. The loop's ++i then moves on to the next entry.
                     i = index - 1;
                     parserFailed = false;
                  }
               }
            } catch (RuntimeException e) {
               // Marks the parse failed, but the loop carries on, so a later good DF0D entry sets
               // the result back to false.
               parserFailed = true;
               continue;
            }
         }
      }

      return parserFailed;
   }

   /**
    * Returns true when the DFA20A tag is absent. Otherwise it stores the tag's hex value as an
    * integer and returns false.
    */
   public boolean parseBatteryLevel(MIURAGetDeviceInfoResponse response) {
      String batteryLevel = findTagValue(batteryLevelTag);
      if(batteryLevel == null) {
         return true;
      } else {
         response.setBatteryLevel(HexUtils.hexToInt(batteryLevel));
         return false;
      }
   }

   /**
    * Does the same walk as parseConfigFiles but fills only the response's config file array, not
    * entries, so no OS or MPI version is derived.
    */
   public boolean parseConfigFileList(MIURAGetDeviceInfoResponse response) {
      boolean parserFailed = true;
      TlvResult transData = source.getTransactionData();
      if(transData != null) {
         ArrayList<String> tags = transData.getEntries();

         for(int i = 0; i < tags.size(); ++i) {
            try {
               int index;
               String nextTag;
               if(tags != null && tags.contains(configFileTag)) {
                  MIURAGetDeviceInfoResponse.ConfigFile configFile = new MIURAGetDeviceInfoResponse.ConfigFile();
                  if(tags.get(i).compareToIgnoreCase(configFileTag) == 0) {
                     nextTag = tags.get(i + 1); //get next tag with value to decode
                     configFile.setValue(HexUtils.hexToAscii(nextTag));
                     index = i + 2; //find next config file version if it exists

                     if((index < tags.size() && tags.get(index).compareToIgnoreCase(configVersionTag) == 0)) {
                        nextTag = tags.get(index + 1);
                        configFile.setKey(HexUtils.hexToAscii(nextTag));
                        index += 2;
                     }

                     response.getConfigFileArray().add(configFile);
                     i = index - 1;
                     parserFailed = false;
                  }
               }
            } catch (RuntimeException e) {
               parserFailed = true;
               //can't get config file list
            }
         }
      }

      return parserFailed;
   }

   /**
    * Holds the name and version of one parsed config file, in the same order as the files added to
    * the response. This lets parseDeviceInfo map a matched position back to that array.
    */
   private static class ConfigEntry {
      private String name;
      private String version;

      public ConfigEntry() {
      }

      public String getName() {
         return this.name;
      }

      public void setName(String name) {
         this.name = name;
      }

      public String getVersion() {
         return this.version;
      }

      public void setVersion(String v) {
         this.version = v;
      }
   }
}
