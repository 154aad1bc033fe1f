/*
 * Gives the locale suffixed bp its translated versions of the base keys. ResourceBundle.getBundle
 * picks this class for a locale whose language is bp and links the base Messages bundle as its
 * parent. Subclassing Messages brings in none of the base rows, because getContents here returns
 * only this class's array. Keys absent here are therefore answered by the parent in English:
 * Close, EditFilterLabel, SaveChanges, DumpTokenException, ReadTokenException and
 * DumpHeaderException.
 */
package com.sybase.ribo.resource;

/**
 * This class contains the error messages used by this application.
 */
public class Messages_bp extends Messages {


    /**
     * This is the main object for resources.
     */
    private static final Object[][] CONTENTS = {

    {"RiboUsage", "Sintaxe:  Ribo [-l <porta_escuta>] [-s <host_servidor>] [-p <porta_servidor>]\n" +
                      "[-c <capturar_prefixo_arquivo>] [-t [<trad_prefixo_arquivo>]] [-gui] [-d]\n" +
                      "[-f <arquivo_filtro>] [-h]\n" +
                      "\n" +
                      "-l <porta_escuta>         - número da porta a escutar, (padrão: %1s)\n" +
                      "-s <host_servidor>        - nome do host do servidor, (padrão: %2s)\n" +
                      "-p <porta_servidor>       - número da porta do servidor, (padrão: %3s)\n" +
                      "-c <capturar_prefixo_arquivo> - prefixo é o prefixo do nome do arquivo para salvar \n" +
                      "                                os dados capturados, (padrão: %4s)\n" +
                      "-t [<trad_prefixo_arquivo] - os dados capturados são convertidos para um arquivo,\n" +
                      "                             <trad_prefixo_arquivo> é o prefixo para \n" +
                      "                             salvar a saída convertida, (padrão: %5s)\n" +
                      "  -gui                     - utilizar a interface GUI\n" +
                      "  -d                       - exibir os dados convertidos durante a captura\n" +
                      "  -f <arquivo_filtro>      - filtrar o arquivo para converter TDS\n" +
                      "  -h                       - esta tela de ajuda\n" +
                      "  -v                       - exibir informações sobre a versão\n" +
                      "\n" +
                      "Sintaxe do conversor: Ribo <arquivo_captura_entrada> [<arquivo_saída>]\n" +
                      "\n" +
                      "  <arquivo_captura_entrada> - arquivo de captura a analisar\n" +
                      "  [<arquivo_saída>]         - nome do arquivo para salvar a saída convertida\n" +
                      "                              se for omitido, os dados convertidos são enviados\n" +
                      "                              para STDOUT"   },
    {"RiboUsageUnexpected", "Parâmetro encontrado não esperado: %1s\nutilize a opção -h para exibir a sintaxe\n"},
    {"RiboUsageExpectedParmMissing", "Parâmetro esperado ausente para sinalizador: %1s\nutilize a opção -h para exibir a sintaxe\n"},
    {"RiboUsageInvalidFlag", "Chave encontrada inválida: %1s\nutilize a opção -h para exibir a sintaxe\n"},
    {"RiboVersion", "Versão: %1s\n"},
    {"BadCookie", " [extra arg%1s:%2s]\n"},
    {"BadCookieMessage", " \n Encontrado também erro interno: Impossível localizar marcador de argumento na mensagem de erro.  \n Isso não afeta a operação normal do aplicativo, mas o Suporte Técnico da Examplesoft deve estar ciente desse erro.\n"},
    {"InvalidSessionSetting", "Foi utilizada uma configuração de sessão inválida. Isso é um erro interno.\n"},
    {"InvalidClassTypeSessionSetting", "Foi utilizado o tipo de classe errada durante a especificação da propriedade%1s: %2\n"},
    {"CaptureInputFileDoesNotExist", "O arquivo de captura (entrada) %1s não existe\n"},
    {"CaptureInputFileIsNotReadable", "O arquivo de captura (entrada) %1s não é legível\n"},
    {"IOException", "IOException não esperada: %1s\n"},
    {"Exception", "Exception não esperada: %1s\n"},
    {"ListeningOnPort", "Escutando na porta %1s\n"},
    {"QuitKey", "q"},
    {"PressToQuit", "Pressione '%1s' e Enter para interromper a captura\n"},
    {"AcceptingConnectionFrom", "Aceitando nova conexão de: %1s\n"},
    {"SendingTrafficTo", "Enviando tráfego capturado para: %1s\n"},
    {"StoppingAcceptThread", "Interrompendo encadeamento aceito (%1s segundos no máximo)\n"},
    {"ShuttingDownServerConnection", "Erro ao encerrar a conexão do servidor: %1s\n"},
    {"ShuttingDownClientConnection", "Erro ao encerrar a conexão do cliente: %1s\n"},
    {"ShuttingDownAnalyzer", "Erro ao encerrar o analisador: %1s\n"},
    {"ClosingDumpFile", "Fechando arquivo de dump %1s\n"},
    {"AboutRibo", "O aplicativo Ribo é um utilitário para capturar e converter o protocolo TDS (Tabular Data Stream) da Examplesoft.\n\n É um utilitário não suportado que esperamos que lhe seja útil.\n\nPropriedade confidencial da Examplesoft, Inc.\n1998-1999 Examplesoft, Inc. Todos os direitos reservados.Direitos não publicados reservados pelas leis de direitos autorais dos Estados Unidos.\n\nDireitos do Governo dos EUA\n\nEsse software contém informações confidenciais e segredos comerciais da Examplesoft, Inc.\nO uso, reprodução ou divulgação pelo Governo dos EUA está sujeito a restrições estabelecidas no acordo de licença da Examplesoft, Inc. e nas cláusulas FAR aplicáveis, ex., FAR 52.227-19.\n\nExamplesoft, Inc. 100 Example Avenue, Exampleville, CA 00000, USA."},
    {"PartialReadFailed", "Pacote de leitura parcial falhou\n"},
    {"InvalidRecordHeader", "Cabeçalho de registro encontrado inválido\n"},
    {"InvalidCaptureFile", "Arquivo de captura %1s é uma versão errada ou é inválido\n"},

    {"ListenPort", "Porta de escuta:"},
    {"ServerHost", "Host do servidor:"},
    {"ServerPort", "Porta do servidor:"},
    {"Exit", "Sair"},
    {"StartCapture", "Iniciar captura"},
    {"StopCapture", "Interromper captura"},
    {"File", "Arquivo"},
    {"Help", "Ajuda"},
    {"About", "Sobre"},
    {"OK", "OK"},
    {"Preferences", "Peferências..."},
    {"EditFilter", "Editar filtro..."},
    {"Preferences", "Configurações"},
    {"Cancel", "Cancelar"},
    {"CaptureFilePrefix", "Capturar prefixo do arquivo:"},
    {"TranlateFilePrefix", "Converter prefixo do arquivo:"},
    {"TranslationFilter", "Arquivo do filtro de conversão:"},
    {"TranslateFile", "Converter para arquivo"},
    {"DisplayTranslation", "Exibir conversão na janela"}
    };

    /**
     * @return an Object[][] containing contents of this locale's resources
     */
    public Object[][] getContents() {
	// The array keeps each key's markers in step with the base class, for example %1s to %5s in
	// RiboUsage and %1s in PressToQuit, so arguments prepared for the base text fit this text as
	// well. QuitKey keeps the base value q, while Messages_de uses b. Preferences occurs twice in
	// this array. ListResourceBundle stores the rows into its table in array order, so the later
	// row wins: a lookup of Preferences returns Configurações, not the earlier entry. Removing or
	// reordering either row changes which label this locale shows.
	return CONTENTS;
    }

}
